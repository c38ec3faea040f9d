/*
 * Binds the dialog_set_target_st layout to six required views: two Guidelines, two TextViews and
 * two WheelViews named lb and st. Both inflate overloads inflate the layout and delegate to bind.
 * bind checks each id in a fixed order and either builds the binding from all six views or throws
 * naming the first one it cannot find. The root must be a ConstraintLayout.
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

public final class DialogSetTargetStBinding implements ViewBinding {
  /**
   * The root narrowed to ConstraintLayout inside bind; a root of another type is rejected by that
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline ids here match those in dialog_set_height_inch. Each lookup runs only within
   * this layout's own root, so the two bindings do not share views.
   */
  @NonNull
  public final Guideline glDialogSetTarget04;

  @NonNull
  public final Guideline glDialogSetTarget06;

  @NonNull
  public final TextView tvDialogSetTargetLb;

  @NonNull
  public final TextView tvDialogSetTargetSt;

  /**
   * Typed by the assignment in bind, so the view with id wv_lb must be a WheelView or a
   * ClassCastException is thrown there.
   */
  @NonNull
  public final WheelView wvLb;

  @NonNull
  public final WheelView wvSt;

  private DialogSetTargetStBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glDialogSetTarget04, @NonNull Guideline glDialogSetTarget06,
      @NonNull TextView tvDialogSetTargetLb, @NonNull TextView tvDialogSetTargetSt,
      @NonNull WheelView wvLb, @NonNull WheelView wvSt) {
    this.rootView = rootView;
    this.glDialogSetTarget04 = glDialogSetTarget04;
    this.glDialogSetTarget06 = glDialogSetTarget06;
    this.tvDialogSetTargetLb = tvDialogSetTargetLb;
    this.tvDialogSetTargetSt = tvDialogSetTargetSt;
    this.wvLb = wvLb;
    this.wvSt = wvSt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTargetStBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetTargetStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the root. A true attachToParent relies on the addView below
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_target_st, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTargetStBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is guidelines, then the lb and st text views, then the lb and st wheels. If
    // tv_dialog_set_target_st and wv_st are both missing, the break occurs at the text view, and
    // that id is the one reported.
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

      id = R.id.tv_dialog_set_target_lb;
      TextView tvDialogSetTargetLb = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSetTargetLb == null) {
        break missingId;
      }

      id = R.id.tv_dialog_set_target_st;
      TextView tvDialogSetTargetSt = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSetTargetSt == null) {
        break missingId;
      }

      id = R.id.wv_lb;
      WheelView wvLb = ViewBindings.findChildViewById(rootView, id);
      if (wvLb == null) {
        break missingId;
      }

      id = R.id.wv_st;
      WheelView wvSt = ViewBindings.findChildViewById(rootView, id);
      if (wvSt == null) {
        break missingId;
      }

      // The constructor takes the views in the same order the fields are declared.
      return new DialogSetTargetStBinding((ConstraintLayout) rootView, glDialogSetTarget04,
          glDialogSetTarget06, tvDialogSetTargetLb, tvDialogSetTargetSt, wvLb, wvSt);
    }
    // The exception message ends with the resolved name of the missing id, for example id/wv_st.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
