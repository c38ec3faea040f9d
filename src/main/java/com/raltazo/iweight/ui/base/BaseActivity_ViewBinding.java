/*
 * Fills and clears BaseActivity's three title bar fields. The constructor looks up each id in the
 * given view tree and throws when one is missing or has another type; unbind drops the target and
 * then sets the fields to null.
 */
package com.raltazo.iweight.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.raltazo.iweight.R;

/**
 * Binds BaseActivity's title bar views. Subclass binders call super(target, source) first and
 * super.unbind() last.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.appbarBaseActivity = Utils.findRequiredViewAsType(source, R.id.app_bar_base_activity, "field 'appbarBaseActivity'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.act_base_tl, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_base_tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarBaseActivity = null;
    target.toolbar = null;
    target.tvTitle = null;
  }
}
