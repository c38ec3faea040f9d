/*
 * Collects the unit screen's root ConstraintLayout and twelve child views into final fields: a
 * button, two LinearLayouts, six RadioButtons, two RadioGroups and a title TextView. Both inflate
 * overloads build the tree from R.layout.activity_set_default_unit and hand it to bind, which also
 * accepts a tree inflated elsewhere. bind looks up every id in a fixed order and returns a binding
 * only when all twelve are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * A view binding over the layout {@code activity_set_default_unit.xml}
 */

public final class ActivitySetDefaultUnitBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to ConstraintLayout after the twelve lookups, so another root
   * type fails with a ClassCastException only at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout clWeightUnit;

  @NonNull
  public final LinearLayout llLocal;

  /**
   * The radio buttons are bound separately from their groups; nothing here checks which RadioGroup
   * holds each one or which is checked.
   */
  @NonNull
  public final RadioButton rbHeightCm;

  @NonNull
  public final RadioButton rbHeightInch;

  @NonNull
  public final RadioButton rbWeightJin;

  @NonNull
  public final RadioButton rbWeightKg;

  @NonNull
  public final RadioButton rbWeightLb;

  @NonNull
  public final RadioButton rbWeightSt;

  @NonNull
  public final RadioGroup rgHeightUnit;

  @NonNull
  public final RadioGroup rgWeightUnit;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way in, and every argument has already been checked non-null
   * there.
   */
  private ActivitySetDefaultUnitBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout clWeightUnit, @NonNull LinearLayout llLocal,
      @NonNull RadioButton rbHeightCm, @NonNull RadioButton rbHeightInch,
      @NonNull RadioButton rbWeightJin, @NonNull RadioButton rbWeightKg,
      @NonNull RadioButton rbWeightLb, @NonNull RadioButton rbWeightSt,
      @NonNull RadioGroup rgHeightUnit, @NonNull RadioGroup rgWeightUnit, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clWeightUnit = clWeightUnit;
    this.llLocal = llLocal;
    this.rbHeightCm = rbHeightCm;
    this.rbHeightInch = rbHeightInch;
    this.rbWeightJin = rbWeightJin;
    this.rbWeightKg = rbWeightKg;
    this.rbWeightLb = rbWeightLb;
    this.rbWeightSt = rbWeightSt;
    this.rgHeightUnit = rgHeightUnit;
    this.rgWeightUnit = rgWeightUnit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDefaultUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDefaultUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can derive layout params. Attaching is left to the
    // addView below, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_default_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDefaultUnitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_weight_unit;
      LinearLayout clWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (clWeightUnit == null) {
        break missingId;
      }

      id = R.id.ll_local;
      LinearLayout llLocal = ViewBindings.findChildViewById(rootView, id);
      if (llLocal == null) {
        break missingId;
      }

      id = R.id.rb_height_cm;
      // The lookup result is cast to RadioButton on assignment, so a view with this id of another
      // class throws a ClassCastException here.
      RadioButton rbHeightCm = ViewBindings.findChildViewById(rootView, id);
      if (rbHeightCm == null) {
        break missingId;
      }

      id = R.id.rb_height_inch;
      RadioButton rbHeightInch = ViewBindings.findChildViewById(rootView, id);
      if (rbHeightInch == null) {
        break missingId;
      }

      id = R.id.rb_weight_jin;
      RadioButton rbWeightJin = ViewBindings.findChildViewById(rootView, id);
      if (rbWeightJin == null) {
        break missingId;
      }

      id = R.id.rb_weight_kg;
      RadioButton rbWeightKg = ViewBindings.findChildViewById(rootView, id);
      if (rbWeightKg == null) {
        break missingId;
      }

      id = R.id.rb_weight_lb;
      RadioButton rbWeightLb = ViewBindings.findChildViewById(rootView, id);
      if (rbWeightLb == null) {
        break missingId;
      }

      id = R.id.rb_weight_st;
      RadioButton rbWeightSt = ViewBindings.findChildViewById(rootView, id);
      if (rbWeightSt == null) {
        break missingId;
      }

      id = R.id.rg_height_unit;
      RadioGroup rgHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (rgHeightUnit == null) {
        break missingId;
      }

      id = R.id.rg_weight_unit;
      RadioGroup rgWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (rgWeightUnit == null) {
        break missingId;
      }

      id = R.id.title;
      // title is looked up below the root like the other ids, so the view bound is whichever one
      // the search finds first with that id.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivitySetDefaultUnitBinding((ConstraintLayout) rootView, btnOk, clWeightUnit,
          llLocal, rbHeightCm, rbHeightInch, rbWeightJin, rbWeightKg, rbWeightLb, rbWeightSt,
          rgHeightUnit, rgWeightUnit, title);
    }
    // Gives a name like package:id/rb_weight_kg. When rb_weight_kg and rg_weight_unit are both
    // absent, only rb_weight_kg is reported, as the lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
