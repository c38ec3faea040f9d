/*
 * Binds layout_my_item_version, a ConstraintLayout row holding one ImageView and two TextViews, to
 * typed fields. inflate builds the tree with the given inflater and optional parent, then calls
 * bind. bind looks up iv_my_left, tv_my_title and tv_my_value in that order. The first id not
 * found is turned into its resource name and thrown in a NullPointerException; otherwise the root
 * is cast and all four views go to the private constructor.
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
 * Uses three of the four child ids that LayoutMyItemsBinding uses, leaving out iv_my_right. Each
 * lookup searches only under the root passed to bind, so reused id names do not pull in views from
 * other rows.
 */
public final class LayoutMyItemVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMyLeft;

  @NonNull
  public final TextView tvMyTitle;

  @NonNull
  public final TextView tvMyValue;

  private LayoutMyItemVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMyLeft, @NonNull TextView tvMyTitle, @NonNull TextView tvMyValue) {
    this.rootView = rootView;
    this.ivMyLeft = ivMyLeft;
    this.tvMyTitle = tvMyTitle;
    this.tvMyValue = tvMyValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyItemVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root has no layout params taken from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyItemVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_item_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyItemVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: for a row whose layout lacks tv_my_title, iv_my_left is found, the block is left
    // with id set to R.id.tv_my_title, and tv_my_value is never looked up.
    missingId: {
      id = R.id.iv_my_left;
      ImageView ivMyLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLeft == null) {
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

      // This cast runs only once all three children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutMyItemVersionBinding((ConstraintLayout) rootView, ivMyLeft, tvMyTitle,
          tvMyValue);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name is
    // that of the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
