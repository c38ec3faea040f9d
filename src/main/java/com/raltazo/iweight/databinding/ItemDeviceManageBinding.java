/*
 * Wraps a device item layout whose root is a ConstraintLayout holding a Guideline, two ImageViews
 * and three TextViews. inflate creates the view tree and passes its root to bind. bind runs six id
 * lookups in a fixed order and builds the holder only after all of them succeed, so a returned
 * instance never has a null field. Any missing child ends binding with a NullPointerException
 * naming that child's resource.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * Layout resource item_device_manage.xml
 */
public final class ItemDeviceManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glHorHalf;

  @NonNull
  public final ImageView ivDeviceInfo;

  @NonNull
  public final ImageView ivMyDevice;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvToBind;

  private ItemDeviceManageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glHorHalf,
      @NonNull ImageView ivDeviceInfo, @NonNull ImageView ivMyDevice,
      @NonNull TextView tvDeviceAddress, @NonNull TextView tvDeviceName,
      @NonNull TextView tvToBind) {
    this.rootView = rootView;
    this.glHorHalf = glHorHalf;
    this.ivDeviceInfo = ivDeviceInfo;
    this.ivMyDevice = ivMyDevice;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
    this.tvToBind = tvToBind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than parent, and bind
    // gets the right view; the root is added to parent below only when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup; for example, if only iv_my_device is absent, the first two
      // lookups pass, the third returns null, and the message names iv_my_device.
      id = R.id.gl_hor_half;
      Guideline glHorHalf = ViewBindings.findChildViewById(rootView, id);
      if (glHorHalf == null) {
        break missingId;
      }

      id = R.id.iv_device_info;
      ImageView ivDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfo == null) {
        break missingId;
      }

      id = R.id.iv_my_device;
      ImageView ivMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_address;
      TextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_to_bind;
      TextView tvToBind = ViewBindings.findChildViewById(rootView, id);
      if (tvToBind == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new ItemDeviceManageBinding((ConstraintLayout) rootView, glHorHalf, ivDeviceInfo,
          ivMyDevice, tvDeviceAddress, tvDeviceName, tvToBind);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
