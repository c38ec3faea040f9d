/*
 * Gathers the root ConstraintLayout of R.layout.activity_mubiao and seven child views into final
 * fields: an AppCompatImageButton, two nested ConstraintLayouts, two SwitchCompat toggles and two
 * TextViews. Both inflate overloads create the tree and pass it to bind. bind looks each id up in
 * turn and either builds the binding or throws a NullPointerException naming the first one it
 * could not find.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * A view binding over the layout {@code activity_mubiao.xml}
 */

public final class ActivityMubiaoBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts to ConstraintLayout only after all seven lookups succeed,
   * so a root of another type fails then with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton llActionbarBack;

  /**
   * oneView and twoView are looked up from the root like every other view, so each holds the view
   * carrying that id beneath the root, not a fixed child position.
   */
  @NonNull
  public final ConstraintLayout oneView;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final TextView tvMbVpTimeOne;

  @NonNull
  public final TextView tvMbVpTimeTwo;

  @NonNull
  public final ConstraintLayout twoView;

  private ActivityMubiaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton llActionbarBack, @NonNull ConstraintLayout oneView,
      @NonNull SwitchCompat switchOne, @NonNull SwitchCompat switchTwo,
      @NonNull TextView tvMbVpTimeOne, @NonNull TextView tvMbVpTimeTwo,
      @NonNull ConstraintLayout twoView) {
    this.rootView = rootView;
    this.llActionbarBack = llActionbarBack;
    this.oneView = oneView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.tvMbVpTimeOne = tvMbVpTimeOne;
    this.tvMbVpTimeTwo = tvMbVpTimeTwo;
    this.twoView = twoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMubiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMubiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToParent fixed at false here. The
    // addView below attaches when asked, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_mubiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMubiaoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_actionbar_back;
      AppCompatImageButton llActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (llActionbarBack == null) {
        break missingId;
      }

      id = R.id.one_view;
      ConstraintLayout oneView = ViewBindings.findChildViewById(rootView, id);
      if (oneView == null) {
        break missingId;
      }

      id = R.id.switch_one;
      // Assigning to a SwitchCompat casts the lookup result, so a view with this id of another
      // class throws a ClassCastException here.
      SwitchCompat switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switch_two;
      SwitchCompat switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.tv_mb_vp_time_one;
      TextView tvMbVpTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMbVpTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_mb_vp_time_two;
      TextView tvMbVpTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMbVpTimeTwo == null) {
        break missingId;
      }

      id = R.id.two_view;
      ConstraintLayout twoView = ViewBindings.findChildViewById(rootView, id);
      if (twoView == null) {
        break missingId;
      }

      return new ActivityMubiaoBinding((ConstraintLayout) rootView, llActionbarBack, oneView,
          switchOne, switchTwo, tvMbVpTimeOne, tvMbVpTimeTwo, twoView);
    }
    // Names the id held when the block was left. For example, it gives package:id/switch_one when
    // switch_one and two_view are both absent, because switch_one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
