/*
 * Wraps a device list item whose root is a ConstraintLayout holding a Guideline, two ImageViews
 * and three TextViews. bind looks up all six children by id in a fixed order and leaves the
 * labeled block at the first null. It builds the holder only when every lookup has succeeded, so
 * no field of a returned instance is null. The inflate overloads differ only in whether a parent
 * supplies layout params and receives the root.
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
 * Layout resource item_bind_device.xml
 */
public final class ItemBindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is bound like the other children, so the layout must declare gl_hor_half or
   * binding fails.
   */
  @NonNull
  public final Guideline glHorHalf;

  @NonNull
  public final ImageView imgBindDeviceRssi;

  @NonNull
  public final ImageView ivIsLight;

  @NonNull
  public final TextView tvBindDevice;

  @NonNull
  public final TextView tvBindDeviceAddress;

  @NonNull
  public final TextView tvBindDeviceName;

  private ItemBindDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glHorHalf,
      @NonNull ImageView imgBindDeviceRssi, @NonNull ImageView ivIsLight,
      @NonNull TextView tvBindDevice, @NonNull TextView tvBindDeviceAddress,
      @NonNull TextView tvBindDeviceName) {
    this.rootView = rootView;
    this.glHorHalf = glHorHalf;
    this.imgBindDeviceRssi = imgBindDeviceRssi;
    this.ivIsLight = ivIsLight;
    this.tvBindDevice = tvBindDevice;
    this.tvBindDeviceAddress = tvBindDeviceAddress;
    this.tvBindDeviceName = tvBindDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the inflated root rather than
    // parent, which is the view bind needs; adding the root to parent is done afterwards by hand.
    View root = inflater.inflate(R.layout.item_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these six lookups sets which id is reported: if both gl_hor_half and
      // tv_bind_device_name are missing, the error names gl_hor_half because the block is left at
      // the first null.
      id = R.id.gl_hor_half;
      Guideline glHorHalf = ViewBindings.findChildViewById(rootView, id);
      if (glHorHalf == null) {
        break missingId;
      }

      id = R.id.img_bind_device_rssi;
      ImageView imgBindDeviceRssi = ViewBindings.findChildViewById(rootView, id);
      if (imgBindDeviceRssi == null) {
        break missingId;
      }

      id = R.id.iv_is_light;
      ImageView ivIsLight = ViewBindings.findChildViewById(rootView, id);
      if (ivIsLight == null) {
        break missingId;
      }

      id = R.id.tv_bind_device;
      TextView tvBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDevice == null) {
        break missingId;
      }

      id = R.id.tv_bind_device_address;
      TextView tvBindDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_bind_device_name;
      TextView tvBindDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDeviceName == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new ItemBindDeviceBinding((ConstraintLayout) rootView, glHorHalf, imgBindDeviceRssi,
          ivIsLight, tvBindDevice, tvBindDeviceAddress, tvBindDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
