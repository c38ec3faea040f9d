/*
 * Finds iv_third_item and then tv_third_item under the inflated root. It throws
 * NullPointerException with the resource name of the first one absent, and otherwise wraps both
 * views with the cast root.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * Holds the image and the label of layout_third_item, with a LinearLayout root.
 */
public final class LayoutThirdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThirdItem;

  @NonNull
  public final TextView tvThirdItem;

  /**
   * Private, so both fields hold views found by bind's lookups.
   */
  private LayoutThirdItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThirdItem, @NonNull TextView tvThirdItem) {
    this.rootView = rootView;
    this.ivThirdItem = ivThirdItem;
    this.tvThirdItem = tvThirdItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_third_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_third_item is absent, id stays R.id.iv_third_item and tv_third_item is never
    // searched, even if it too is absent.
    missingId: {
      id = R.id.iv_third_item;
      // The assignment casts the generic lookup result to ImageView, so a view of another type
      // under iv_third_item throws ClassCastException instead of leaving the block.
      ImageView ivThirdItem = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdItem == null) {
        break missingId;
      }

      id = R.id.tv_third_item;
      TextView tvThirdItem = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdItem == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here, even though both views
      // were found.
      return new LayoutThirdItemBinding((LinearLayout) rootView, ivThirdItem, tvThirdItem);
    }
    // This is reached only when iv_third_item or tv_third_item is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
