/*
 * Binds the activity_analysisdata_new layout: a ConstraintLayout root holding a TabLayout and a
 * ViewPager, exposed as final fields. Callers either inflate through this class or pass an already
 * inflated root to bind. Both paths check every id before the private constructor runs, so the
 * fields are never null once the object is built.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raltazo.iweight.R;

public final class ActivityAnalysisdataNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpagerAd;

  private ActivityAnalysisdataNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewpagerAd) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewpagerAd = viewpagerAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalysisdataNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisdataNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_analysisdata_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisdataNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both views are absent the
      // error names only tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager_ad;
      ViewPager viewpagerAd = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerAd == null) {
        break missingId;
      }

      return new ActivityAnalysisdataNewBinding((ConstraintLayout) rootView, tabLayout,
          viewpagerAd);
    }
    // getResourceName turns the numeric id into its full resource name of package, type and entry,
    // so the message shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
