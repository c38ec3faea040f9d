/*
 * Binds the dialog_loading tree, a LinearLayout root holding an ImageView and a tip text view.
 * inflate creates the tree and passes it to bind. bind finds both children once and returns a
 * binding with both set, or throws a NullPointerException naming the missing id.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoadingProgress;

  @NonNull
  public final TextView tvLoadingTip;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoadingProgress, @NonNull TextView tvLoadingTip) {
    this.rootView = rootView;
    this.ivLoadingProgress = ivLoadingProgress;
    this.tvLoadingTip = tvLoadingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller decides where it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only; the addView below runs just when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view to report its id.
    int id;
    missingId: {
      id = R.id.iv_loading_progress;
      ImageView ivLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingProgress == null) {
        break missingId;
      }

      // Reached only after iv_loading_progress was found, so a layout missing both reports
      // iv_loading_progress.
      id = R.id.tv_loading_tip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DialogLoadingBinding((LinearLayout) rootView, ivLoadingProgress, tvLoadingTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
