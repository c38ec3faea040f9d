/*
 * Gives typed access to the activity_bind_device layout: an ImageView, a RecyclerView and two
 * TextViews under a ConstraintLayout root. Whether the instance comes from inflate or bind, it
 * only holds references to views already in the tree. It adds no behaviour of its own, so anything
 * set through the fields acts directly on those views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityBindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScaleLight;

  @NonNull
  public final RecyclerView rvBindDevice;

  @NonNull
  public final TextView tvBdHint;

  @NonNull
  public final TextView tvNotBindNow;

  private ActivityBindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScaleLight, @NonNull RecyclerView rvBindDevice,
      @NonNull TextView tvBdHint, @NonNull TextView tvNotBindNow) {
    this.rootView = rootView;
    this.ivScaleLight = ivScaleLight;
    this.rvBindDevice = rvBindDevice;
    this.tvBdHint = tvBdHint;
    this.tvNotBindNow = tvNotBindNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand; attachToParent true needs a non-null
    // parent, since parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.iv_scale_light;
      ImageView ivScaleLight = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleLight == null) {
        break missingId;
      }

      // findChildViewById searches only the views under rootView, so an id that exists elsewhere
      // in the window is still reported missing here.
      id = R.id.rv_bind_device;
      RecyclerView rvBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvBindDevice == null) {
        break missingId;
      }

      id = R.id.tv_bd_hint;
      TextView tvBdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBdHint == null) {
        break missingId;
      }

      id = R.id.tv_not_bind_now;
      TextView tvNotBindNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotBindNow == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityBindDeviceBinding((ConstraintLayout) rootView, ivScaleLight, rvBindDevice,
          tvBdHint, tvNotBindNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException naming the resource, not as a null
    // field read later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
