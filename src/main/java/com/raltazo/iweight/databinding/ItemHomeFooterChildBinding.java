/*
 * Binds one item_home_footer_child layout, rooted at a RelativeLayout, to two image views and
 * three text views held in final fields. The inflate overloads create the view from the layout and
 * hand it to bind, and bind can also be called directly on a view inflated elsewhere. bind
 * resolves the five children by id in a fixed order and throws a NullPointerException naming the
 * first one that is absent, so a constructed binding never carries a null field.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ItemHomeFooterChildBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so that must be the
   * root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivParamsArrow;

  @NonNull
  public final ImageView ivParamsType;

  @NonNull
  public final TextView tvParamsState;

  @NonNull
  public final TextView tvParamsType;

  @NonNull
  public final TextView tvParamsValue;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ItemHomeFooterChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivParamsArrow, @NonNull ImageView ivParamsType,
      @NonNull TextView tvParamsState, @NonNull TextView tvParamsType,
      @NonNull TextView tvParamsValue) {
    this.rootView = rootView;
    this.ivParamsArrow = ivParamsArrow;
    this.ivParamsType = ivParamsType;
    this.tvParamsState = tvParamsState;
    this.tvParamsType = tvParamsType;
    this.tvParamsValue = tvParamsValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFooterChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFooterChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens by hand, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_home_footer_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFooterChildBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_params_type is absent, iv_params_arrow is found first, then id is set to
    // iv_params_type, its lookup returns null, and the break leaves that id for the exception
    // message.
    missingId: {
      id = R.id.iv_params_arrow;
      ImageView ivParamsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivParamsArrow == null) {
        break missingId;
      }

      id = R.id.iv_params_type;
      ImageView ivParamsType = ViewBindings.findChildViewById(rootView, id);
      if (ivParamsType == null) {
        break missingId;
      }

      id = R.id.tv_params_state;
      TextView tvParamsState = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsState == null) {
        break missingId;
      }

      id = R.id.tv_params_type;
      TextView tvParamsType = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsType == null) {
        break missingId;
      }

      id = R.id.tv_params_value;
      TextView tvParamsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsValue == null) {
        break missingId;
      }

      return new ItemHomeFooterChildBinding((RelativeLayout) rootView, ivParamsArrow, ivParamsType,
          tvParamsState, tvParamsType, tvParamsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
