/*
 * Binds the activity_change_unit layout: under a ConstraintLayout root it exposes a LinearLayout,
 * six RadioButtons, two RadioGroups and a RecyclerView as final fields. inflate creates the tree
 * and passes its root to bind. bind resolves the ten ids in the order the fields are declared,
 * stops at the first one absent and otherwise builds the object through the private constructor.
 * The class keeps no state besides these references, so checked state and listeners live on the
 * views themselves.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityChangeUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clWeightUnit;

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
  public final RecyclerView rvHeightUnit;

  /**
   * Ten views plus the root, in the same order as the lookups in bind; the six RadioButtons share
   * a type, so a mismatched order would still compile.
   */
  private ActivityChangeUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clWeightUnit, @NonNull RadioButton rbHeightCm,
      @NonNull RadioButton rbHeightInch, @NonNull RadioButton rbWeightJin,
      @NonNull RadioButton rbWeightKg, @NonNull RadioButton rbWeightLb,
      @NonNull RadioButton rbWeightSt, @NonNull RadioGroup rgHeightUnit,
      @NonNull RadioGroup rgWeightUnit, @NonNull RecyclerView rvHeightUnit) {
    this.rootView = rootView;
    this.clWeightUnit = clWeightUnit;
    this.rbHeightCm = rbHeightCm;
    this.rbHeightInch = rbHeightInch;
    this.rbWeightJin = rbWeightJin;
    this.rbWeightKg = rbWeightKg;
    this.rbWeightLb = rbWeightLb;
    this.rbWeightSt = rbWeightSt;
    this.rgHeightUnit = rgHeightUnit;
    this.rgWeightUnit = rgWeightUnit;
    this.rvHeightUnit = rvHeightUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root, which bind
    // then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_change_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeUnitBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.cl_weight_unit;
      // findChildViewById returns whatever view type the result is assigned to, so if the view
      // with this id is not a LinearLayout, the implicit cast throws ClassCastException here
      // rather than reporting the view as missing.
      LinearLayout clWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (clWeightUnit == null) {
        break missingId;
      }

      id = R.id.rb_height_cm;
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

      // The RadioGroups are looked up after their buttons, so a layout missing both rb_weight_st
      // and rg_weight_unit reports rb_weight_st.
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

      id = R.id.rv_height_unit;
      RecyclerView rvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (rvHeightUnit == null) {
        break missingId;
      }

      // All ten checks passed; the only remaining failure is the cast of rootView if the root is
      // not a ConstraintLayout.
      return new ActivityChangeUnitBinding((ConstraintLayout) rootView, clWeightUnit, rbHeightCm,
          rbHeightInch, rbWeightJin, rbWeightKg, rbWeightLb, rbWeightSt, rgHeightUnit, rgWeightUnit,
          rvHeightUnit);
    }
    // id still holds the value set just before the failed check, for example rb_weight_kg when
    // that is the first view not found, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
