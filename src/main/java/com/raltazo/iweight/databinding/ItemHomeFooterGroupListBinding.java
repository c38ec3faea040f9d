/*
 * Wraps an item_home_footer_group_list layout: a RelativeLayout root holding an
 * ExpandableItemIndicator, an image view and two text views. The inflate overloads inflate the
 * layout and pass it to bind. bind looks each child up by id in turn and throws, naming the first
 * one it cannot find, so every field of a returned binding is non-null.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.widget.ExpandableItemIndicator;

public final class ItemHomeFooterGroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ExpandableItemIndicator, so the view with id iv_expandable must be of that type,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ExpandableItemIndicator ivExpandable;

  @NonNull
  public final ImageView ivParamsType;

  @NonNull
  public final TextView tvParamsTime;

  @NonNull
  public final TextView tvParamsType;

  private ItemHomeFooterGroupListBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableItemIndicator ivExpandable, @NonNull ImageView ivParamsType,
      @NonNull TextView tvParamsTime, @NonNull TextView tvParamsType) {
    this.rootView = rootView;
    this.ivExpandable = ivExpandable;
    this.ivParamsType = ivParamsType;
    this.tvParamsTime = tvParamsTime;
    this.tvParamsType = tvParamsType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFooterGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFooterGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added by hand below, so parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.item_home_footer_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFooterGroupListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that came back null, and
    // the views after it are not searched.
    missingId: {
      id = R.id.iv_expandable;
      ExpandableItemIndicator ivExpandable = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandable == null) {
        break missingId;
      }

      id = R.id.iv_params_type;
      ImageView ivParamsType = ViewBindings.findChildViewById(rootView, id);
      if (ivParamsType == null) {
        break missingId;
      }

      id = R.id.tv_params_time;
      TextView tvParamsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsTime == null) {
        break missingId;
      }

      id = R.id.tv_params_type;
      TextView tvParamsType = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsType == null) {
        break missingId;
      }

      return new ItemHomeFooterGroupListBinding((RelativeLayout) rootView, ivExpandable,
          ivParamsType, tvParamsTime, tvParamsType);
    }
    // Converts the id to a full resource name, for example <package>:id/tv_params_time, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
