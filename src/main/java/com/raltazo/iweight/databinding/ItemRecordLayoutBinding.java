/*
 * Gives named access to six views of the item_record_layout layout under a ConstraintLayout root:
 * an inner ConstraintLayout, a LinearLayout and four TextViews. Callers get an instance through
 * inflate, which builds and optionally attaches the tree, or through bind on an existing tree.
 * Both paths end in the private constructor, which only stores the references. Because bind
 * requires all six ids to resolve, removing or renaming any of them in the layout surfaces as an
 * exception the first time bind runs.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ItemRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemBg;

  @NonNull
  public final LinearLayout llItemRecordData;

  @NonNull
  public final TextView tvItemRecordData;

  @NonNull
  public final TextView tvItemRecordStatus;

  @NonNull
  public final TextView tvItemRecordTitle;

  @NonNull
  public final TextView tvItemRecordUnit;

  private ItemRecordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemBg, @NonNull LinearLayout llItemRecordData,
      @NonNull TextView tvItemRecordData, @NonNull TextView tvItemRecordStatus,
      @NonNull TextView tvItemRecordTitle, @NonNull TextView tvItemRecordUnit) {
    this.rootView = rootView;
    this.clItemBg = clItemBg;
    this.llItemRecordData = llItemRecordData;
    this.tvItemRecordData = tvItemRecordData;
    this.tvItemRecordStatus = tvItemRecordStatus;
    this.tvItemRecordTitle = tvItemRecordTitle;
    this.tvItemRecordUnit = tvItemRecordUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_item_bg;
      // clItemBg is a nested ConstraintLayout found by id. It is a separate field from rootView
      // even though both have the same type.
      ConstraintLayout clItemBg = ViewBindings.findChildViewById(rootView, id);
      if (clItemBg == null) {
        break missingId;
      }

      id = R.id.ll_item_record_data;
      LinearLayout llItemRecordData = ViewBindings.findChildViewById(rootView, id);
      if (llItemRecordData == null) {
        break missingId;
      }

      id = R.id.tv_item_record_data;
      TextView tvItemRecordData = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecordData == null) {
        break missingId;
      }

      id = R.id.tv_item_record_status;
      TextView tvItemRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecordStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_record_title;
      TextView tvItemRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_record_unit;
      TextView tvItemRecordUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecordUnit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Calling bind on any other root
      // type gets past the lookups and then throws a ClassCastException here.
      return new ItemRecordLayoutBinding((ConstraintLayout) rootView, clItemBg, llItemRecordData,
          tvItemRecordData, tvItemRecordStatus, tvItemRecordTitle, tvItemRecordUnit);
    }
    // Example: if only tv_item_record_unit is missing, the five earlier lookups succeed, id is
    // R.id.tv_item_record_unit at the break, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
