/*
 * Gives typed access to an item_home_footer_child_score layout: a RelativeLayout root with one
 * image view and two text views. Inflating through either overload ends in bind, which looks the
 * three children up by id and refuses to build the binding if any of them is absent.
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

public final class ItemHomeFooterChildScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivParamsType;

  @NonNull
  public final TextView tvParamsState;

  @NonNull
  public final TextView tvParamsType;

  /**
   * Private; bind is the only way in and passes only non-null views.
   */
  private ItemHomeFooterChildScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivParamsType, @NonNull TextView tvParamsState,
      @NonNull TextView tvParamsType) {
    this.rootView = rootView;
    this.ivParamsType = ivParamsType;
    this.tvParamsState = tvParamsState;
    this.tvParamsType = tvParamsType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFooterChildScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFooterChildScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; if attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_footer_child_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFooterChildScoreBinding bind(@NonNull View rootView) {
    int id;
    // Checks run image, then state text, then type text; the break carries out whichever id was
    // current when a lookup returned null.
    missingId: {
      id = R.id.iv_params_type;
      ImageView ivParamsType = ViewBindings.findChildViewById(rootView, id);
      if (ivParamsType == null) {
        break missingId;
      }

      id = R.id.tv_params_state;
      TextView tvParamsState = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsState == null) {
        break missingId;
      }

      id = R.id.tv_params_type;
      TextView tvParamsType = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsType == null) {
        break missingId;
      }

      return new ItemHomeFooterChildScoreBinding((RelativeLayout) rootView, ivParamsType,
          tvParamsState, tvParamsType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
