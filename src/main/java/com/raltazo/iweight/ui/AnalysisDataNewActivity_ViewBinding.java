/*
 * Fills AnalysisDataNewActivity's tab row and pager fields from the given root view once the base
 * class has bound its own views, and clears them in unbind.
 */
package com.raltazo.iweight.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.base.BaseActivity_ViewBinding;

/**
 * Binds AnalysisDataNewActivity's tab row and pager on top of the title bar views of BaseActivity.
 */
public class AnalysisDataNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so that unbind can clear the fields and can detect a second call.
   */
  private AnalysisDataNewActivity target;

  @UiThread
  public AnalysisDataNewActivity_ViewBinding(AnalysisDataNewActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpagerAd = Utils.findRequiredViewAsType(source, R.id.viewpager_ad, "field 'viewpagerAd'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AnalysisDataNewActivity target = this.target;
    // A second unbind throws instead of quietly nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpagerAd = null;

    // The base class is unbound last, the reverse of the constructor, where it binds first.
    super.unbind();
  }
}
