/*
 * Wraps the activity_base layout, a CoordinatorLayout root with two ConstraintLayouts, a Toolbar,
 * a title TextView and an AppBarLayout, as non-null public fields. inflate builds the view tree
 * and hands its root to bind. bind resolves the five children by id in a fixed order and fails at
 * the first missing one. A layout change that drops or renames one of these ids therefore shows up
 * as an exception when binding, rather than as a null field later.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.raltazo.iweight.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout actBaseClContent;

  @NonNull
  public final ConstraintLayout actBaseClHeader;

  @NonNull
  public final Toolbar actBaseTl;

  @NonNull
  public final TextView actBaseTvTitle;

  @NonNull
  public final AppBarLayout appBarBaseActivity;

  private ActivityBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout actBaseClContent, @NonNull ConstraintLayout actBaseClHeader,
      @NonNull Toolbar actBaseTl, @NonNull TextView actBaseTvTitle,
      @NonNull AppBarLayout appBarBaseActivity) {
    this.rootView = rootView;
    this.actBaseClContent = actBaseClContent;
    this.actBaseClHeader = actBaseClHeader;
    this.actBaseTl = actBaseTl;
    this.actBaseTvTitle = actBaseTvTitle;
    this.appBarBaseActivity = appBarBaseActivity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The return type is narrowed to CoordinatorLayout, so callers get the concrete root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the returned View is the inflated root itself, which
    // bind needs; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.act_base_cl_content;
      ConstraintLayout actBaseClContent = ViewBindings.findChildViewById(rootView, id);
      if (actBaseClContent == null) {
        break missingId;
      }

      id = R.id.act_base_cl_header;
      ConstraintLayout actBaseClHeader = ViewBindings.findChildViewById(rootView, id);
      if (actBaseClHeader == null) {
        break missingId;
      }

      id = R.id.act_base_tl;
      Toolbar actBaseTl = ViewBindings.findChildViewById(rootView, id);
      if (actBaseTl == null) {
        break missingId;
      }

      id = R.id.act_base_tv_title;
      TextView actBaseTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (actBaseTvTitle == null) {
        break missingId;
      }

      id = R.id.app_bar_base_activity;
      AppBarLayout appBarBaseActivity = ViewBindings.findChildViewById(rootView, id);
      if (appBarBaseActivity == null) {
        break missingId;
      }

      return new ActivityBaseBinding((CoordinatorLayout) rootView, actBaseClContent, actBaseClHeader,
          actBaseTl, actBaseTvTitle, appBarBaseActivity);
    }
    // Reached only through a break, so id holds the first id not found; for example, if only
    // act_base_tl is missing, the two ConstraintLayouts have already matched and the message names
    // act_base_tl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
