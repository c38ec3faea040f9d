/*
 * Binds a layout whose views are inflated straight into a caller-supplied container, which then
 * serves as the binding's root, and exposes its single ImageView.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class WidgetExpandableItemIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  private WidgetExpandableItemIndicatorBinding(@NonNull View rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetExpandableItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // bind runs on parent rather than on a returned child view, because the inflated views become
    // parent's own children.
    inflater.inflate(R.layout.widget_expandable_item_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetExpandableItemIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new WidgetExpandableItemIndicatorBinding(rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
