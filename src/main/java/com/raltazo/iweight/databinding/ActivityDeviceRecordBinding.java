/*
 * Wraps the activity_device_record layout, whose root view is itself the RecyclerView. No child
 * lookup takes place, and rootView and rvDeviceRecord end up referring to one object.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.iweight.R;

public final class ActivityDeviceRecordBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, so either reference reaches the same list.
   */
  @NonNull
  public final RecyclerView rvDeviceRecord;

  private ActivityDeviceRecordBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvDeviceRecord) {
    this.rootView = rootView;
    this.rvDeviceRecord = rvDeviceRecord;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRecordBinding bind(@NonNull View rootView) {
    // With no id lookup that could fail, a null root is the only case this bind reports by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView rvDeviceRecord = (RecyclerView) rootView;

    return new ActivityDeviceRecordBinding((RecyclerView) rootView, rvDeviceRecord);
  }
}
