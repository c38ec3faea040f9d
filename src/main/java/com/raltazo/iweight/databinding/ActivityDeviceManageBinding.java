/*
 * Wraps the activity_device_manage layout: a FrameLayout root holding an empty-state
 * ConstraintLayout with a Guideline and TextView, plus an EmptyRecyclerView list. Either inflate
 * overload inflates the layout and hands the root to bind. bind finds the four children by id in a
 * fixed order and only then builds the holder, whose fields never change afterwards.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.EmptyRecyclerView;

public final class ActivityDeviceManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyView;

  /**
   * A Guideline is a view too, so it is looked up and required like the visible children; removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glNoDevice;

  @NonNull
  public final EmptyRecyclerView rvBaseManage;

  @NonNull
  public final TextView tvNoDevice;

  private ActivityDeviceManageBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clEmptyView, @NonNull Guideline glNoDevice,
      @NonNull EmptyRecyclerView rvBaseManage, @NonNull TextView tvNoDevice) {
    this.rootView = rootView;
    this.clEmptyView = clEmptyView;
    this.glNoDevice = glNoDevice;
    this.rvBaseManage = rvBaseManage;
    this.tvNoDevice = tvNoDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because the manual addView below does
    // the attaching, and that requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManageBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id naming it.
    int id;
    missingId: {
      // cl_empty_view is checked first; if it is missing, the later three ids are never looked up.
      id = R.id.cl_empty_view;
      ConstraintLayout clEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyView == null) {
        break missingId;
      }

      id = R.id.gl_no_device;
      Guideline glNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (glNoDevice == null) {
        break missingId;
      }

      id = R.id.rv_base_manage;
      EmptyRecyclerView rvBaseManage = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseManage == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      return new ActivityDeviceManageBinding((FrameLayout) rootView, clEmptyView, glNoDevice,
          rvBaseManage, tvNoDevice);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
