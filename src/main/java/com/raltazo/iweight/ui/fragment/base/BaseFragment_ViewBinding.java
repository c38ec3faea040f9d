/*
 * Binds BaseFragment's title-bar views and click handlers to a view tree and undoes that on
 * unbind. The constructor looks up each id in source, casts the view to the field's type and
 * assigns it straight into the fragment's fields. Three of the views get click listeners that
 * forward to onTitleClick. Those views are kept so unbind can remove their listeners after nulling
 * every bound field.
 */
package com.raltazo.iweight.ui.fragment.base;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.CircleImageView;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  /**
   * Held only so unbind can clear their click listeners.
   */
  private View llTitleLeftView;
  private View ivTitleRightView;
  private View llTitleMiddleView;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onTitleClick'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClick(v);
      }
    });
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", CircleImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onTitleClick'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClick(v);
      }
    });
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", Toolbar.class);
    target.rlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'rlTitleContent'", FrameLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", FrameLayout.class);
    target.tvSubTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title_middle, "field 'tvSubTitleMiddle'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // ll_title_middle has no field, only a click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ll_title_middle, "method 'onTitleClick'");
    llTitleMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, so each bind must be matched by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleMiddle = null;
    target.toolBarTitle = null;
    target.rlTitleContent = null;
    target.rlContent = null;
    target.tvSubTitleMiddle = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;

    // Clearing the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    llTitleMiddleView.setOnClickListener(null);
    llTitleMiddleView = null;
  }
}
