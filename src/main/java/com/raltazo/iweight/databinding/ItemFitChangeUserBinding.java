/*
 * Holds typed references into one item_fit_change_user layout: a circular user photo, a guideline
 * and a name text view under a ConstraintLayout root. Callers either inflate the layout, which
 * ends in bind, or call bind on a view that is already inflated. bind checks the three children in
 * order and fails on the first one it cannot find.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.CircleImageView;

public final class ItemFitChangeUserBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so binding a view whose root is of
   * another type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civUserPhoto;

  @NonNull
  public final Guideline horizontalGuideLine;

  @NonNull
  public final TextView tvUserName;

  private ItemFitChangeUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civUserPhoto, @NonNull Guideline horizontalGuideLine,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.civUserPhoto = civUserPhoto;
    this.horizontalGuideLine = horizontalGuideLine;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFitChangeUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFitChangeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view always comes back unattached from the inflater; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_fit_change_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFitChangeUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run photo, then guideline, then name; the id of the first one that returns null
    // survives the break and is reported below.
    missingId: {
      id = R.id.civ_user_photo;
      CircleImageView civUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civUserPhoto == null) {
        break missingId;
      }

      id = R.id.horizontal_guide_line;
      Guideline horizontalGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideLine == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemFitChangeUserBinding((ConstraintLayout) rootView, civUserPhoto,
          horizontalGuideLine, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
