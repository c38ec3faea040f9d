/*
 * Binds the firstwelcome_baseview layout to a Button, a LinearLayout named pointGroup and a
 * ViewPager. Both inflate overloads inflate the layout and delegate to bind. bind looks up each
 * view by id in a fixed order and builds the binding only when all three exist. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raltazo.iweight.R;

public final class FirstwelcomeBaseviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button experienceBtn;

  @NonNull
  public final LinearLayout pointGroup;

  @NonNull
  public final ViewPager viewpager;

  private FirstwelcomeBaseviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button experienceBtn, @NonNull LinearLayout pointGroup,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.experienceBtn = experienceBtn;
    this.pointGroup = pointGroup;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstwelcomeBaseviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstwelcomeBaseviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false. When attachToParent is true, the addView below performs
    // the attachment and requires a non-null parent.
    View root = inflater.inflate(R.layout.firstwelcome_baseview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstwelcomeBaseviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is button, point group, then view pager. If the button alone is missing, neither of
    // the other lookups runs.
    missingId: {
      id = R.id.experience_btn;
      Button experienceBtn = ViewBindings.findChildViewById(rootView, id);
      if (experienceBtn == null) {
        break missingId;
      }

      id = R.id.point_group;
      LinearLayout pointGroup = ViewBindings.findChildViewById(rootView, id);
      if (pointGroup == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FirstwelcomeBaseviewBinding((ConstraintLayout) rootView, experienceBtn, pointGroup,
          viewpager);
    }
    // The exception message carries the missing view's full resource name, for example ending in
    // id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
