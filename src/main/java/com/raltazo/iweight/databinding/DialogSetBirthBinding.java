/*
 * Binds the dialog_set_birth layout, whose root is a LinearLayout, to three WheelView fields named
 * for day, month and year. Either inflate overload inflates the layout and delegates to bind. bind
 * resolves the wheels by id in day, month, year order and throws on the first one it cannot find,
 * so a returned binding always has all three set.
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

public final class DialogSetBirthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wvChangeBirthDay;

  @NonNull
  public final WheelView wvChangeBirthMonth;

  @NonNull
  public final WheelView wvChangeBirthYear;

  private DialogSetBirthBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wvChangeBirthDay, @NonNull WheelView wvChangeBirthMonth,
      @NonNull WheelView wvChangeBirthYear) {
    this.rootView = rootView;
    this.wvChangeBirthDay = wvChangeBirthDay;
    this.wvChangeBirthMonth = wvChangeBirthMonth;
    this.wvChangeBirthYear = wvChangeBirthYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetBirthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. If attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.dialog_set_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetBirthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several are absent. If both month and
    // year wheels are missing, the break happens at month and year is never checked.
    missingId: {
      id = R.id.wv_change_birth_day;
      WheelView wvChangeBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (wvChangeBirthDay == null) {
        break missingId;
      }

      id = R.id.wv_change_birth_month;
      WheelView wvChangeBirthMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvChangeBirthMonth == null) {
        break missingId;
      }

      id = R.id.wv_change_birth_year;
      WheelView wvChangeBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (wvChangeBirthYear == null) {
        break missingId;
      }

      return new DialogSetBirthBinding((LinearLayout) rootView, wvChangeBirthDay,
          wvChangeBirthMonth, wvChangeBirthYear);
    }
    // The exception message carries the full resource name of the first missing view, for example
    // one ending in id/wv_change_birth_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
