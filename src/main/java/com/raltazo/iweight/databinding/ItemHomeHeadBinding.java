/*
 * Holds references to the three text views of an item_home_head layout under a RelativeLayout
 * root. Both inflate overloads inflate the layout and end in bind, which finds the data, state and
 * unit text views in that order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ItemHomeHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHomeHeadItemData;

  @NonNull
  public final TextView tvHomeHeadItemState;

  @NonNull
  public final TextView tvHomeHeadItemUnit;

  /**
   * Private; only bind constructs this, after all three lookups have succeeded.
   */
  private ItemHomeHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvHomeHeadItemData, @NonNull TextView tvHomeHeadItemState,
      @NonNull TextView tvHomeHeadItemUnit) {
    this.rootView = rootView;
    this.tvHomeHeadItemData = tvHomeHeadItemData;
    this.tvHomeHeadItemState = tvHomeHeadItemState;
    this.tvHomeHeadItemUnit = tvHomeHeadItemUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView below attaches when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_home_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeadBinding bind(@NonNull View rootView) {
    int id;
    // If, say, tv_home_head_item_state is missing, id holds that value when the break leaves the
    // block, and tv_home_head_item_unit is never looked up.
    missingId: {
      id = R.id.tv_home_head_item_data;
      TextView tvHomeHeadItemData = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHeadItemData == null) {
        break missingId;
      }

      id = R.id.tv_home_head_item_state;
      TextView tvHomeHeadItemState = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHeadItemState == null) {
        break missingId;
      }

      id = R.id.tv_home_head_item_unit;
      TextView tvHomeHeadItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHeadItemUnit == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout, otherwise it throws a
      // ClassCastException.
      return new ItemHomeHeadBinding((RelativeLayout) rootView, tvHomeHeadItemData,
          tvHomeHeadItemState, tvHomeHeadItemUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
