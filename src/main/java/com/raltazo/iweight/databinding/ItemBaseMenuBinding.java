/*
 * Wraps a menu item layout whose root is a LinearLayout holding an ImageView and a TextView. Each
 * inflate overload inflates the layout and passes its root to bind. bind looks up the two children
 * by id and throws a NullPointerException naming the first one it cannot find.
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
 * Layout resource item_base_menu.xml
 */
public final class ItemBaseMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenuItem;

  @NonNull
  public final TextView tvMenuItem;

  private ItemBaseMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenuItem,
      @NonNull TextView tvMenuItem) {
    this.rootView = rootView;
    this.ivMenuItem = ivMenuItem;
    this.tvMenuItem = tvMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_base_menu, parent, false);
    // The root is attached only after inflating with attachToRoot false, so bind receives the
    // inflated view itself rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The image is checked first, so when both children are absent the message names
      // iv_menu_item.
      id = R.id.iv_menu_item;
      ImageView ivMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuItem == null) {
        break missingId;
      }

      id = R.id.tv_menu_item;
      TextView tvMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItem == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemBaseMenuBinding((LinearLayout) rootView, ivMenuItem, tvMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
