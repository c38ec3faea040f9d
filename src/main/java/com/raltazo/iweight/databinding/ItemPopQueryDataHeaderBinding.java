/*
 * Wraps the item_pop_query_data_header layout, whose root is a LinearLayout and which exposes no
 * child views, so bind only checks and casts the root before the private constructor stores it.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.iweight.R;

public final class ItemPopQueryDataHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPopQueryDataHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopQueryDataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopQueryDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pop_query_data_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopQueryDataHeaderBinding bind(@NonNull View rootView) {
    // Null is rejected up front, with the parameter name as the message. A root that is not a
    // LinearLayout fails on the cast below with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPopQueryDataHeaderBinding((LinearLayout) rootView);
  }
}
