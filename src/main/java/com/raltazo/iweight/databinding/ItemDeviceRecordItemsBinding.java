/*
 * Wraps one inflated item_device_record_items layout with a ConstraintLayout root, holding direct
 * references to its two guidelines, its circular photo view and its four text views. Instances
 * come only from bind. Both inflate overloads inflate the layout and then pass it to bind, which
 * looks up each child by id in a fixed order and either builds the binding or throws. Once a
 * binding is built, every reference is final and non-null, and getRoot returns the same view that
 * was passed to bind.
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
import com.raltazo.iweight.ui.customview.CircleImageView;

public final class ItemDeviceRecordItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glDeviceRecord03;

  @NonNull
  public final Guideline glDeviceRecord065;

  @NonNull
  public final CircleImageView itemCivDeviceRecordPhoto;

  @NonNull
  public final TextView itemTvDeviceRecordBfrValue;

  @NonNull
  public final TextView itemTvDeviceRecordName;

  @NonNull
  public final TextView itemTvDeviceRecordWeightUnit;

  @NonNull
  public final TextView itemTvDeviceRecordWeightValue;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ItemDeviceRecordItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glDeviceRecord03, @NonNull Guideline glDeviceRecord065,
      @NonNull CircleImageView itemCivDeviceRecordPhoto,
      @NonNull TextView itemTvDeviceRecordBfrValue, @NonNull TextView itemTvDeviceRecordName,
      @NonNull TextView itemTvDeviceRecordWeightUnit,
      @NonNull TextView itemTvDeviceRecordWeightValue) {
    this.rootView = rootView;
    this.glDeviceRecord03 = glDeviceRecord03;
    this.glDeviceRecord065 = glDeviceRecord065;
    this.itemCivDeviceRecordPhoto = itemCivDeviceRecordPhoto;
    this.itemTvDeviceRecordBfrValue = itemTvDeviceRecordBfrValue;
    this.itemTvDeviceRecordName = itemTvDeviceRecordName;
    this.itemTvDeviceRecordWeightUnit = itemTvDeviceRecordWeightUnit;
    this.itemTvDeviceRecordWeightValue = itemTvDeviceRecordWeightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceRecordItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceRecordItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; parent is passed only
    // so the inflater can build matching layout params, and attaching is done by hand below. If
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_device_record_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceRecordItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id naming the
    // first missing view in the order checked here, and the views after it are never looked up.
    missingId: {
      id = R.id.gl_device_record_03;
      Guideline glDeviceRecord03 = ViewBindings.findChildViewById(rootView, id);
      if (glDeviceRecord03 == null) {
        break missingId;
      }

      id = R.id.gl_device_record_065;
      Guideline glDeviceRecord065 = ViewBindings.findChildViewById(rootView, id);
      if (glDeviceRecord065 == null) {
        break missingId;
      }

      id = R.id.item_civ_device_record_photo;
      CircleImageView itemCivDeviceRecordPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemCivDeviceRecordPhoto == null) {
        break missingId;
      }

      id = R.id.item_tv_device_record_bfr_value;
      TextView itemTvDeviceRecordBfrValue = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDeviceRecordBfrValue == null) {
        break missingId;
      }

      id = R.id.item_tv_device_record_name;
      TextView itemTvDeviceRecordName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDeviceRecordName == null) {
        break missingId;
      }

      id = R.id.item_tv_device_record_weight_unit;
      TextView itemTvDeviceRecordWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDeviceRecordWeightUnit == null) {
        break missingId;
      }

      id = R.id.item_tv_device_record_weight_value;
      TextView itemTvDeviceRecordWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDeviceRecordWeightValue == null) {
        break missingId;
      }

      return new ItemDeviceRecordItemsBinding((ConstraintLayout) rootView, glDeviceRecord03,
          glDeviceRecord065, itemCivDeviceRecordPhoto, itemTvDeviceRecordBfrValue,
          itemTvDeviceRecordName, itemTvDeviceRecordWeightUnit, itemTvDeviceRecordWeightValue);
    }
    // Turns the numeric id into its full resource name, such as
    // <package>:id/item_tv_device_record_name when that view is absent, so the exception names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
