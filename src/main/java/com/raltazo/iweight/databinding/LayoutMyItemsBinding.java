/*
 * Binds layout_my_items, a ConstraintLayout row with a left and a right ImageView and title and
 * value TextViews, to typed fields. The inflate overloads create the tree and pass it to bind.
 * bind searches for the four ids in a fixed order and throws a NullPointerException naming the
 * first one not found. When all four are present, it casts the root and builds the binding, whose
 * fields callers then use directly.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * Shares all four child ids and view types with LayoutMyItemsNoTintBinding; the two differ only in
 * the layout resource that inflate reads.
 */
public final class LayoutMyItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMyLeft;

  @NonNull
  public final ImageView ivMyRight;

  @NonNull
  public final TextView tvMyTitle;

  @NonNull
  public final TextView tvMyValue;

  /**
   * Private, so every instance has passed bind's four null checks before its fields are set.
   */
  private LayoutMyItemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMyLeft,
      @NonNull ImageView ivMyRight, @NonNull TextView tvMyTitle, @NonNull TextView tvMyValue) {
    this.rootView = rootView;
    this.ivMyLeft = ivMyLeft;
    this.ivMyRight = ivMyRight;
    this.tvMyTitle = tvMyTitle;
    this.tvMyValue = tvMyValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_my_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run left image, right image, title, value. Example: if iv_my_right is absent, id
    // ends as R.id.iv_my_right and neither TextView is searched.
    missingId: {
      id = R.id.iv_my_left;
      ImageView ivMyLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLeft == null) {
        break missingId;
      }

      id = R.id.iv_my_right;
      ImageView ivMyRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMyRight == null) {
        break missingId;
      }

      id = R.id.tv_my_title;
      TextView tvMyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_value;
      TextView tvMyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMyValue == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a non-ConstraintLayout root gives
      // ClassCastException here instead of the missing-view message.
      return new LayoutMyItemsBinding((ConstraintLayout) rootView, ivMyLeft, ivMyRight, tvMyTitle,
          tvMyValue);
    }
    // getResourceName expands the failed id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
