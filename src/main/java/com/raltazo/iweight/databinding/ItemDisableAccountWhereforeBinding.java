/*
 * Binds the item_disable_account_wherefore layout, a LinearLayout holding a selection image and a
 * text view, to typed final fields. Both inflate overloads inflate the layout and pass it to bind,
 * which finds the two children by id and throws if either is missing.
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

public final class ItemDisableAccountWhereforeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemDisableAccountSelect;

  @NonNull
  public final TextView tvItemDisableAccountData;

  /**
   * Reached only from bind, after both lookups have succeeded.
   */
  private ItemDisableAccountWhereforeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItemDisableAccountSelect,
      @NonNull TextView tvItemDisableAccountData) {
    this.rootView = rootView;
    this.imgItemDisableAccountSelect = imgItemDisableAccountSelect;
    this.tvItemDisableAccountData = tvItemDisableAccountData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisableAccountWhereforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisableAccountWhereforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; when attachToParent is true the view is added
    // by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_disable_account_wherefore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisableAccountWhereforeBinding bind(@NonNull View rootView) {
    int id;
    // If the image is missing, id still holds img_item_disable_account_select when the block is
    // left, and the text view is never searched for.
    missingId: {
      id = R.id.img_item_disable_account_select;
      ImageView imgItemDisableAccountSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgItemDisableAccountSelect == null) {
        break missingId;
      }

      id = R.id.tv_item_disable_account_data;
      TextView tvItemDisableAccountData = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDisableAccountData == null) {
        break missingId;
      }

      return new ItemDisableAccountWhereforeBinding((LinearLayout) rootView,
          imgItemDisableAccountSelect, tvItemDisableAccountData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view by resource name, for example
    // <package>:id/tv_item_disable_account_data, as a NullPointerException instead of returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
