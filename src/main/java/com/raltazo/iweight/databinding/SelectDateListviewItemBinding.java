/*
 * Binds the select_date_listview_item layout, a LinearLayout row of four TextViews for bmi, date,
 * fat rate and weight, to typed fields. Each inflate overload inflates the layout and passes the
 * root to bind. bind checks the four children in order and either returns an instance whose fields
 * are all set or throws.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class SelectDateListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bmi;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fatRate;

  @NonNull
  public final TextView weight;

  /**
   * Field values come only from bind, after each one has been checked for null.
   */
  private SelectDateListviewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bmi,
      @NonNull TextView date, @NonNull TextView fatRate, @NonNull TextView weight) {
    this.rootView = rootView;
    this.bmi = bmi;
    this.date = date;
    this.fatRate = fatRate;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDateListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDateListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; a non-null parent only supplies layout
    // parameters, and the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.select_date_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDateListviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run bmi, date, fat_rate, weight; for example, a row lacking both fat_rate and weight
    // fails on fat_rate, because the block is left at the first null.
    missingId: {
      id = R.id.bmi;
      TextView bmi = ViewBindings.findChildViewById(rootView, id);
      if (bmi == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fat_rate;
      TextView fatRate = ViewBindings.findChildViewById(rootView, id);
      if (fatRate == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SelectDateListviewItemBinding((LinearLayout) rootView, bmi, date, fatRate, weight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
