/*
 * Wraps a layout whose root is a LinearLayout holding a SwipeMenuListView and a TextView. Both
 * inflate overloads end in bind. bind looks up the list and then the text by id; it returns a
 * holder when both exist and otherwise throws a NullPointerException naming the first id not
 * found.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.raltazo.iweight.R;

/**
 * Layout resource item_device_record.xml
 */
public final class ItemDeviceRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeMenuListView itemLvDeviceRecord;

  @NonNull
  public final TextView itemTvDeviceRecordTime;

  private ItemDeviceRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeMenuListView itemLvDeviceRecord, @NonNull TextView itemTvDeviceRecordTime) {
    this.rootView = rootView;
    this.itemLvDeviceRecord = itemLvDeviceRecord;
    this.itemTvDeviceRecordTime = itemTvDeviceRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than parent, so bind
    // receives the view it must cast; addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_lv_device_record;
      // The generic lookup result is assigned to a SwipeMenuListView, so a view with this id of
      // another type throws ClassCastException here.
      SwipeMenuListView itemLvDeviceRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemLvDeviceRecord == null) {
        break missingId;
      }

      id = R.id.item_tv_device_record_time;
      TextView itemTvDeviceRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDeviceRecordTime == null) {
        break missingId;
      }

      // Reached only when both lookups have found their views.
      return new ItemDeviceRecordBinding((LinearLayout) rootView, itemLvDeviceRecord,
          itemTvDeviceRecordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
