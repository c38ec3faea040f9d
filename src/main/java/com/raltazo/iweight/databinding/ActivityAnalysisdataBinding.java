/*
 * Inflates the activity_analysisdata layout and holds typed references to its FrameLayout root, a
 * LinearLayout and a ViewPager. Both inflate overloads lead into bind, which looks up each child
 * by id and only then calls the private constructor. An instance therefore exists only when every
 * view was found.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raltazo.iweight.R;

public final class ActivityAnalysisdataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout viewPointsAd;

  @NonNull
  public final ViewPager viewpagerAd;

  private ActivityAnalysisdataBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout viewPointsAd, @NonNull ViewPager viewpagerAd) {
    this.rootView = rootView;
    this.viewPointsAd = viewPointsAd;
    this.viewpagerAd = viewpagerAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalysisdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always left to the next step; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_analysisdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisdataBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.viewPoints_ad;
      LinearLayout viewPointsAd = ViewBindings.findChildViewById(rootView, id);
      if (viewPointsAd == null) {
        break missingId;
      }

      id = R.id.viewpager_ad;
      ViewPager viewpagerAd = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerAd == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a FrameLayout, for
      // example when bind is handed some other view.
      return new ActivityAnalysisdataBinding((FrameLayout) rootView, viewPointsAd, viewpagerAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
