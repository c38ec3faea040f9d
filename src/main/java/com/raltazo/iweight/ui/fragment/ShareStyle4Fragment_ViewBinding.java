/*
 * Extends the share base binding with one ListView field. The constructor binds the parent first
 * and then the list; unbind clears the list before the parent's views.
 */
package com.raltazo.iweight.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.fragment.base.ShareBaseFragment_ViewBinding;

/**
 * Binds ShareStyle4Fragment's report list; everything else comes from the share base binding.
 */
public class ShareStyle4Fragment_ViewBinding extends ShareBaseFragment_ViewBinding {
  private ShareStyle4Fragment target;

  @UiThread
  public ShareStyle4Fragment_ViewBinding(ShareStyle4Fragment target, View source) {
    super(target, source);

    this.target = target;

    // A required view, so a layout without this id fails when the binding is created.
    target.listView = Utils.findRequiredViewAsType(source, R.id.nlv_share_style4, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ShareStyle4Fragment target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
