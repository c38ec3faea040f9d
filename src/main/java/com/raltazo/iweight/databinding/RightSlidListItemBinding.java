/*
 * Binds the right_slid_list_item layout, a LinearLayout holding one ImageView and one TextView, to
 * typed fields. Both inflate overloads build the tree and delegate to bind. bind finds the two
 * children or throws an exception that names the missing one.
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

public final class RightSlidListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRsli;

  @NonNull
  public final TextView tvRsli;

  private RightSlidListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRsli,
      @NonNull TextView tvRsli) {
    this.rootView = rootView;
    this.ivRsli = ivRsli;
    this.tvRsli = tvRsli;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightSlidListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightSlidListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only contributes layout parameters; the
    // addView below attaches when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.right_slid_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightSlidListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is looked up first, so when both children are missing the exception names iv_rsli.
    missingId: {
      id = R.id.iv_rsli;
      ImageView ivRsli = ViewBindings.findChildViewById(rootView, id);
      if (ivRsli == null) {
        break missingId;
      }

      id = R.id.tv_rsli;
      TextView tvRsli = ViewBindings.findChildViewById(rootView, id);
      if (tvRsli == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new RightSlidListItemBinding((LinearLayout) rootView, ivRsli, tvRsli);
    }
    // Turns the ID left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
