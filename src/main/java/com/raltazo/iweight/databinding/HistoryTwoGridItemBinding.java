/*
 * Wraps a grid item layout whose root is a ConstraintLayout holding one LinearLayout and four
 * TextViews. bind resolves the five children one by one and builds the holder in a single
 * constructor call. id is assigned before each lookup, so a break leaves id pointing at the lookup
 * that failed. Either inflate overload passes its freshly inflated root to bind.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * Layout resource history_two_grid_item.xml
 */
public final class HistoryTwoGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llHtGiValue;

  @NonNull
  public final TextView tvHtGiStatus;

  @NonNull
  public final TextView tvHtGiType;

  @NonNull
  public final TextView tvHtGiUnit;

  @NonNull
  public final TextView tvHtGiValue;

  private HistoryTwoGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llHtGiValue, @NonNull TextView tvHtGiStatus,
      @NonNull TextView tvHtGiType, @NonNull TextView tvHtGiUnit, @NonNull TextView tvHtGiValue) {
    this.rootView = rootView;
    this.llHtGiValue = llHtGiValue;
    this.tvHtGiStatus = tvHtGiStatus;
    this.tvHtGiType = tvHtGiType;
    this.tvHtGiUnit = tvHtGiUnit;
    this.tvHtGiValue = tvHtGiValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryTwoGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryTwoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params to the inflater; attaching happens in the
    // next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.history_two_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryTwoGridItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // For example, if only tv_ht_gi_unit is absent, the first three lookups succeed, the fourth
      // returns null, and the error names tv_ht_gi_unit.
      id = R.id.ll_ht_gi_value;
      LinearLayout llHtGiValue = ViewBindings.findChildViewById(rootView, id);
      if (llHtGiValue == null) {
        break missingId;
      }

      id = R.id.tv_ht_gi_status;
      TextView tvHtGiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHtGiStatus == null) {
        break missingId;
      }

      id = R.id.tv_ht_gi_type;
      TextView tvHtGiType = ViewBindings.findChildViewById(rootView, id);
      if (tvHtGiType == null) {
        break missingId;
      }

      id = R.id.tv_ht_gi_unit;
      TextView tvHtGiUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHtGiUnit == null) {
        break missingId;
      }

      id = R.id.tv_ht_gi_value;
      TextView tvHtGiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHtGiValue == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null; the root cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new HistoryTwoGridItemBinding((ConstraintLayout) rootView, llHtGiValue, tvHtGiStatus,
          tvHtGiType, tvHtGiUnit, tvHtGiValue);
    }
    // Resolves the id of the failed lookup to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
