/*
 * Connects a HomeDataAdapter.ViewHolder to its views. The constructor fills each field with the
 * view of that id found in the source view, and unbind() sets the fields back to null. The lookups
 * are optional, so a field stays null when the layout lacks that id. For this reason
 * HomeDataAdapter checks each field for null before using it.
 */
package com.raltazo.iweight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class HomeDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeDataAdapter.ViewHolder target;

  @UiThread
  public HomeDataAdapter$ViewHolder_ViewBinding(HomeDataAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivParamsType = Utils.findOptionalViewAsType(source, R.id.iv_params_type, "field 'ivParamsType'", ImageView.class);
    target.tvParamsType = Utils.findOptionalViewAsType(source, R.id.tv_params_type, "field 'tvParamsType'", TextView.class);
    target.tvParamsValue = Utils.findOptionalViewAsType(source, R.id.tv_params_value, "field 'tvParamsValue'", TextView.class);
    target.tvParamsState = Utils.findOptionalViewAsType(source, R.id.tv_params_state, "field 'tvParamsState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here, because the first call dropped the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivParamsType = null;
    target.tvParamsType = null;
    target.tvParamsValue = null;
    target.tvParamsState = null;
  }
}
