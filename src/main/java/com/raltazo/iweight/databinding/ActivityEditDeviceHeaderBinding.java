/*
 * Wraps activity_edit_device_header, a ConstraintLayout containing a single ImageView. bind finds
 * the ImageView by the id iv_device_info and stores it alongside the root.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityEditDeviceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child bound, so its absence is the single failure path of bind.
   */
  @NonNull
  public final ImageView ivDeviceInfo;

  private ActivityEditDeviceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceInfo) {
    this.rootView = rootView;
    this.ivDeviceInfo = ivDeviceInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; attaching by hand when
    // attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_device_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDeviceHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id naming it.
    int id;
    missingId: {
      id = R.id.iv_device_info;
      ImageView ivDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfo == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after the lookup, so a root of another type fails here with
      // ClassCastException.
      return new ActivityEditDeviceHeaderBinding((ConstraintLayout) rootView, ivDeviceInfo);
    }
    // With only one id checked, the name here can only be the iv_device_info entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
