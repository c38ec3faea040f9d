/*
 * Binds the dialog_good_rating tree, a LinearLayout root with four text views and two children
 * kept as plain View. inflate builds the tree and calls bind, which checks all six children in
 * declaration order. A binding is returned only when every child is found; otherwise a
 * NullPointerException carries the resource name of the first missing id.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class DialogGoodRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoodRating;

  @NonNull
  public final TextView tvHintDataCancel;

  @NonNull
  public final TextView tvHintDataFeedback;

  @NonNull
  public final TextView tvHintDataTitle;

  /**
   * Both line views are typed View, so the lookup accepts any view class carrying these ids.
   */
  @NonNull
  public final View vHintDataLine;

  @NonNull
  public final View vHintDataLine1;

  /**
   * Private; bind is the only caller, passing views it has already null-checked.
   */
  private DialogGoodRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoodRating,
      @NonNull TextView tvHintDataCancel, @NonNull TextView tvHintDataFeedback,
      @NonNull TextView tvHintDataTitle, @NonNull View vHintDataLine,
      @NonNull View vHintDataLine1) {
    this.rootView = rootView;
    this.tvGoodRating = tvGoodRating;
    this.tvHintDataCancel = tvHintDataCancel;
    this.tvHintDataFeedback = tvHintDataFeedback;
    this.tvHintDataTitle = tvHintDataTitle;
    this.vHintDataLine = vHintDataLine;
    this.vHintDataLine1 = vHintDataLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned detached, and its layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only its layout params here. If attachToParent is true the root is added below,
    // which throws when parent is null.
    View root = inflater.inflate(R.layout.dialog_good_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodRatingBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view to report its id.
    int id;
    missingId: {
      id = R.id.tv_good_rating;
      TextView tvGoodRating = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodRating == null) {
        break missingId;
      }

      // The hint_data ids are also looked up by DialogHintDataBinding. R.id values are shared
      // across layouts, but each binding searches only its own root.
      id = R.id.tv_hint_data_cancel;
      TextView tvHintDataCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDataCancel == null) {
        break missingId;
      }

      id = R.id.tv_hint_data_feedback;
      TextView tvHintDataFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDataFeedback == null) {
        break missingId;
      }

      id = R.id.tv_hint_data_title;
      TextView tvHintDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDataTitle == null) {
        break missingId;
      }

      id = R.id.v_hint_data_line;
      View vHintDataLine = ViewBindings.findChildViewById(rootView, id);
      if (vHintDataLine == null) {
        break missingId;
      }

      // Checked last, so its name is reported only when the other five are all present.
      id = R.id.v_hint_data_line1;
      View vHintDataLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vHintDataLine1 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DialogGoodRatingBinding((LinearLayout) rootView, tvGoodRating, tvHintDataCancel,
          tvHintDataFeedback, tvHintDataTitle, vHintDataLine, vHintDataLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
