/*
 * Binds the dialog_set_time layout, whose root is a LinearLayout, to two WheelView fields named
 * for hour and minute. Both inflate overloads inflate the layout and call bind. bind finds the
 * hour wheel and then the minute wheel by id, and throws if either is absent.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.wheel.WheelView;

public final class DialogSetTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wvChangeTimeHour;

  @NonNull
  public final WheelView wvChangeTimeMinute;

  private DialogSetTimeBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wvChangeTimeHour, @NonNull WheelView wvChangeTimeMinute) {
    this.rootView = rootView;
    this.wvChangeTimeHour = wvChangeTimeHour;
    this.wvChangeTimeMinute = wvChangeTimeMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a true attachToParent with a null parent fails at the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_set_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The hour wheel is checked first. When both wheels are missing, the error names
    // wv_change_time_hour.
    missingId: {
      id = R.id.wv_change_time_hour;
      WheelView wvChangeTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (wvChangeTimeHour == null) {
        break missingId;
      }

      id = R.id.wv_change_time_minute;
      WheelView wvChangeTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvChangeTimeMinute == null) {
        break missingId;
      }

      return new DialogSetTimeBinding((LinearLayout) rootView, wvChangeTimeHour,
          wvChangeTimeMinute);
    }
    // The id still held in id when the block is left is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
