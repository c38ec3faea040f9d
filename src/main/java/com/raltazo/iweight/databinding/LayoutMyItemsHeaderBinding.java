/*
 * Binds layout_my_items_header, a ConstraintLayout holding a CircleImageView and two TextViews, to
 * typed fields. inflate creates the tree and hands it to bind. bind finds iv_my_header_left,
 * tv_my_header_title and tv_my_user_id_title in that order, throwing with the resource name of the
 * first one absent. When all three are found, it casts the root and builds the binding.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.CircleImageView;

/**
 * The image field has the CircleImageView type from the ui.customview package, so callers reach
 * its own methods without a cast.
 */
public final class LayoutMyItemsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivMyHeaderLeft;

  @NonNull
  public final TextView tvMyHeaderTitle;

  @NonNull
  public final TextView tvMyUserIdTitle;

  private LayoutMyItemsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivMyHeaderLeft, @NonNull TextView tvMyHeaderTitle,
      @NonNull TextView tvMyUserIdTitle) {
    this.rootView = rootView;
    this.ivMyHeaderLeft = ivMyHeaderLeft;
    this.tvMyHeaderTitle = tvMyHeaderTitle;
    this.tvMyUserIdTitle = tvMyUserIdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyItemsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyItemsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. addView below
    // attaches when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_my_items_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyItemsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if tv_my_header_title is absent, the block is left with id at
    // R.id.tv_my_header_title after the image was found, and tv_my_user_id_title is never
    // searched.
    missingId: {
      id = R.id.iv_my_header_left;
      // The generic lookup result is cast to CircleImageView by the assignment, so a plain
      // ImageView under iv_my_header_left throws ClassCastException rather than leaving the block.
      CircleImageView ivMyHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeaderLeft == null) {
        break missingId;
      }

      id = R.id.tv_my_header_title;
      TextView tvMyHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_user_id_title;
      TextView tvMyUserIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyUserIdTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type fails
      // here with ClassCastException.
      return new LayoutMyItemsHeaderBinding((ConstraintLayout) rootView, ivMyHeaderLeft,
          tvMyHeaderTitle, tvMyUserIdTitle);
    }
    // getResourceName expands the failed id to its package:type/entry name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
