/*
 * Binds one grid cell layout whose RelativeLayout root holds three text views: projectNum,
 * projectRate and projectStatus. Callers either inflate the cell layout, optionally adding it to a
 * parent, or bind a view they already inflated. Both paths end in bind, which checks the three IDs
 * in order and builds the binding only when none is missing.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ShareStyle4ListviewItemView1GridviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView projectNum;

  @NonNull
  public final TextView projectRate;

  @NonNull
  public final TextView projectStatus;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field is
   * non-null.
   */
  private ShareStyle4ListviewItemView1GridviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView projectNum, @NonNull TextView projectRate, @NonNull TextView projectStatus) {
    this.rootView = rootView;
    this.projectNum = projectNum;
    this.projectRate = projectRate;
    this.projectStatus = projectStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareStyle4ListviewItemView1GridviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareStyle4ListviewItemView1GridviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The addView call below does that, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.share_style4_listview_item_view1_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareStyle4ListviewItemView1GridviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps out of this block past the return and goes straight to the throw, with
    // id still set to the missing view.
    missingId: {
      id = R.id.project_num;
      TextView projectNum = ViewBindings.findChildViewById(rootView, id);
      if (projectNum == null) {
        break missingId;
      }

      id = R.id.project_rate;
      TextView projectRate = ViewBindings.findChildViewById(rootView, id);
      if (projectRate == null) {
        break missingId;
      }

      id = R.id.project_status;
      TextView projectStatus = ViewBindings.findChildViewById(rootView, id);
      if (projectStatus == null) {
        break missingId;
      }

      return new ShareStyle4ListviewItemView1GridviewItemBinding((RelativeLayout) rootView,
          projectNum, projectRate, projectStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
