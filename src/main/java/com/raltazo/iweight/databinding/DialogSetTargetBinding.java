/*
 * Binds the dialog_set_target layout to one TextView and one WheelView. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves both views by id and wraps them
 * with the root, throwing if either is missing. The root must be a ConstraintLayout.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.wheel.WheelView;

public final class DialogSetTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTargetUnit;

  @NonNull
  public final WheelView wvChangeTarget;

  private DialogSetTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTargetUnit, @NonNull WheelView wvChangeTarget) {
    this.rootView = rootView;
    this.tvTargetUnit = tvTargetUnit;
    this.wvChangeTarget = wvChangeTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_set_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTargetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The text view is looked up before the wheel. If both are missing, the error names
    // tv_target_unit.
    missingId: {
      id = R.id.tv_target_unit;
      TextView tvTargetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetUnit == null) {
        break missingId;
      }

      id = R.id.wv_change_target;
      WheelView wvChangeTarget = ViewBindings.findChildViewById(rootView, id);
      if (wvChangeTarget == null) {
        break missingId;
      }

      return new DialogSetTargetBinding((ConstraintLayout) rootView, tvTargetUnit,
          wvChangeTarget);
    }
    // The failing id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
