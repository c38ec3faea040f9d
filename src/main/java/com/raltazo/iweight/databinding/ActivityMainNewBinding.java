/*
 * Keeps the main screen's root ConstraintLayout together with a FrameLayout, a
 * BottomNavigationView and a TextView in final fields. Both inflate overloads build the tree from
 * R.layout.activity_main_new and hand it to bind. bind looks up fl_frag_content, main_nav and
 * tv_show_beta in that order and throws a NullPointerException naming the first one missing.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltazo.iweight.R;

/**
 * A view binding over the layout {@code activity_main_new.xml}
 */

public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container itself is bound; whatever is later placed inside it is not tracked by this
   * binding.
   */
  @NonNull
  public final FrameLayout flFragContent;

  @NonNull
  public final BottomNavigationView mainNav;

  @NonNull
  public final TextView tvShowBeta;

  private ActivityMainNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragContent, @NonNull BottomNavigationView mainNav,
      @NonNull TextView tvShowBeta) {
    this.rootView = rootView;
    this.flFragContent = flFragContent;
    this.mainNav = mainNav;
    this.tvShowBeta = tvShowBeta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToParent is forced to false. The real attach is
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_frag_content;
      FrameLayout flFragContent = ViewBindings.findChildViewById(rootView, id);
      if (flFragContent == null) {
        break missingId;
      }

      id = R.id.main_nav;
      BottomNavigationView mainNav = ViewBindings.findChildViewById(rootView, id);
      if (mainNav == null) {
        break missingId;
      }

      id = R.id.tv_show_beta;
      TextView tvShowBeta = ViewBindings.findChildViewById(rootView, id);
      if (tvShowBeta == null) {
        break missingId;
      }

      return new ActivityMainNewBinding((ConstraintLayout) rootView, flFragContent, mainNav,
          tvShowBeta);
    }
    // If main_nav and tv_show_beta are both absent, the id held here is main_nav's, giving a name
    // like package:id/main_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
