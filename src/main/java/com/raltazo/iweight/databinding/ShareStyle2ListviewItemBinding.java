/*
 * Wraps one inflated share_style2_listview_item row and exposes its four text views and one image
 * view as final fields. Both inflate overloads go through bind, which looks up every required
 * child by ID and hands them to the private constructor, so an instance exists only once all five
 * views were found. A missing view stops binding with a NullPointerException that carries the
 * resource name of the first ID that failed.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ShareStyle2ListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterNum;

  @NonNull
  public final TextView beforeNum;

  @NonNull
  public final TextView compareItem;

  @NonNull
  public final ImageView compareResultImg;

  @NonNull
  public final TextView compareResultNum;

  private ShareStyle2ListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afterNum, @NonNull TextView beforeNum, @NonNull TextView compareItem,
      @NonNull ImageView compareResultImg, @NonNull TextView compareResultNum) {
    this.rootView = rootView;
    this.afterNum = afterNum;
    this.beforeNum = beforeNum;
    this.compareItem = compareItem;
    this.compareResultImg = compareResultImg;
    this.compareResultNum = compareResultNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareStyle2ListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive the root's layout parameters from it, while attaching
   * is left to the explicit addView step. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static ShareStyle2ListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_style2_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareStyle2ListviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id at the first absent view. The checks run in field order, which decides which ID is
    // reported when several are missing.
    missingId: {
      id = R.id.after_num;
      TextView afterNum = ViewBindings.findChildViewById(rootView, id);
      if (afterNum == null) {
        break missingId;
      }

      id = R.id.before_num;
      TextView beforeNum = ViewBindings.findChildViewById(rootView, id);
      if (beforeNum == null) {
        break missingId;
      }

      id = R.id.compare_item;
      TextView compareItem = ViewBindings.findChildViewById(rootView, id);
      if (compareItem == null) {
        break missingId;
      }

      id = R.id.compare_result_img;
      ImageView compareResultImg = ViewBindings.findChildViewById(rootView, id);
      if (compareResultImg == null) {
        break missingId;
      }

      id = R.id.compare_result_num;
      TextView compareResultNum = ViewBindings.findChildViewById(rootView, id);
      if (compareResultNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails here with a
      // ClassCastException.
      return new ShareStyle2ListviewItemBinding((LinearLayout) rootView, afterNum, beforeNum,
          compareItem, compareResultImg, compareResultNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
