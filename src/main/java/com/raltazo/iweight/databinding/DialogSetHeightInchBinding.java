/*
 * Binds the dialog_set_height_inch layout to six required views: two Guidelines, two TextViews and
 * two WheelViews named for feet and inch. Either inflate overload inflates the layout and hands
 * the root to bind. bind resolves each view by id in a fixed order and either returns a fully
 * populated binding or throws naming the first id it could not find. The root must be a
 * ConstraintLayout.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.wheel.WheelView;

public final class DialogSetHeightInchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glDialogSetTarget04;

  @NonNull
  public final Guideline glDialogSetTarget06;

  @NonNull
  public final TextView tvDialogSetHeightFeet;

  @NonNull
  public final TextView tvDialogSetHeightInch;

  /**
   * Each field is typed by the assignment in bind, so the view carrying this id must be a
   * WheelView or the lookup fails with a ClassCastException.
   */
  @NonNull
  public final WheelView wvFeet;

  @NonNull
  public final WheelView wvInch;

  private DialogSetHeightInchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glDialogSetTarget04, @NonNull Guideline glDialogSetTarget06,
      @NonNull TextView tvDialogSetHeightFeet, @NonNull TextView tvDialogSetHeightInch,
      @NonNull WheelView wvFeet, @NonNull WheelView wvInch) {
    this.rootView = rootView;
    this.glDialogSetTarget04 = glDialogSetTarget04;
    this.glDialogSetTarget06 = glDialogSetTarget06;
    this.tvDialogSetHeightFeet = tvDialogSetHeightFeet;
    this.tvDialogSetHeightInch = tvDialogSetHeightInch;
    this.wvFeet = wvFeet;
    this.wvInch = wvInch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetHeightInchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetHeightInchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a true attachToParent is handled by the explicit addView
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_height_inch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetHeightInchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run guidelines first, then text views, then wheels. With wv_feet and wv_inch both
    // absent, id is left at R.id.wv_feet, so only the feet wheel is named in the error.
    missingId: {
      id = R.id.gl_dialog_set_target_0_4;
      Guideline glDialogSetTarget04 = ViewBindings.findChildViewById(rootView, id);
      if (glDialogSetTarget04 == null) {
        break missingId;
      }

      id = R.id.gl_dialog_set_target_0_6;
      Guideline glDialogSetTarget06 = ViewBindings.findChildViewById(rootView, id);
      if (glDialogSetTarget06 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_set_height_feet;
      TextView tvDialogSetHeightFeet = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSetHeightFeet == null) {
        break missingId;
      }

      id = R.id.tv_dialog_set_height_inch;
      TextView tvDialogSetHeightInch = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSetHeightInch == null) {
        break missingId;
      }

      id = R.id.wv_feet;
      WheelView wvFeet = ViewBindings.findChildViewById(rootView, id);
      if (wvFeet == null) {
        break missingId;
      }

      id = R.id.wv_inch;
      WheelView wvInch = ViewBindings.findChildViewById(rootView, id);
      if (wvInch == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, root first.
      return new DialogSetHeightInchBinding((ConstraintLayout) rootView, glDialogSetTarget04,
          glDialogSetTarget06, tvDialogSetHeightFeet, tvDialogSetHeightInch, wvFeet, wvInch);
    }
    // The exception message is the fixed prefix plus the resolved resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
