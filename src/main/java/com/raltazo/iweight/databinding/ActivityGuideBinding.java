/*
 * Wraps the guide screen's root ConstraintLayout and six child views in final fields, so callers
 * reach each widget without doing their own lookups. Both inflate overloads build the tree from
 * R.layout.activity_guide and pass it to bind. bind also works on a tree inflated elsewhere. It
 * looks up the required ids in turn and returns a binding, or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.CircleImageView;

/**
 * A view binding over the layout {@code activity_guide.xml}
 */

public final class ActivityGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view to ConstraintLayout only after all six children are
   * found, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final CircleImageView civUserPhoto;

  @NonNull
  public final ImageView ivFirst1;

  @NonNull
  public final ImageView ivFirst2;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final TextView tvSecond;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGotIt,
      @NonNull CircleImageView civUserPhoto, @NonNull ImageView ivFirst1,
      @NonNull ImageView ivFirst2, @NonNull LinearLayout llPhoto, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.civUserPhoto = civUserPhoto;
    this.ivFirst1 = ivFirst1;
    this.ivFirst2 = ivFirst2;
    this.llPhoto = llPhoto;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. The attach happens just below, only when requested, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_got_it;
      // The lookup result is cast to the variable's type, so a view with this id but of another
      // class throws a ClassCastException here.
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.civ_user_photo;
      CircleImageView civUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civUserPhoto == null) {
        break missingId;
      }

      id = R.id.iv_first_1;
      ImageView ivFirst1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst1 == null) {
        break missingId;
      }

      id = R.id.iv_first_2;
      ImageView ivFirst2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst2 == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      return new ActivityGuideBinding((ConstraintLayout) rootView, btnGotIt, civUserPhoto, ivFirst1,
          ivFirst2, llPhoto, tvSecond);
    }
    // Turns the id left by the break into a name like package:id/iv_first_1. If iv_first_1 and
    // tv_second are both missing, only iv_first_1 is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
