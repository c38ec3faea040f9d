/*
 * Binds the share_default_and_style4_head_view layout, a LinearLayout, to typed references for two
 * ImageViews and three TextViews. Both inflate overloads inflate the layout and delegate to bind.
 * bind resolves the five required children in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Every field is final and is set once through the private
 * constructor, so a caller holding an instance can use each field without null checks.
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

public final class ShareDefaultAndStyle4HeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView compareWeightVisible;

  @NonNull
  public final TextView grade;

  @NonNull
  public final ImageView shapeStyleImg;

  @NonNull
  public final TextView shapeStyleText;

  @NonNull
  public final TextView tipText;

  private ShareDefaultAndStyle4HeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView compareWeightVisible, @NonNull TextView grade,
      @NonNull ImageView shapeStyleImg, @NonNull TextView shapeStyleText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.compareWeightVisible = compareWeightVisible;
    this.grade = grade;
    this.shapeStyleImg = shapeStyleImg;
    this.shapeStyleText = shapeStyleText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDefaultAndStyle4HeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDefaultAndStyle4HeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the attach step under attachToParent's control; the
    // parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.share_default_and_style4_head_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDefaultAndStyle4HeadViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before its lookup, and the first null lookup breaks out, so id
    // identifies that view. Example: with compare_weight_visible and grade present but
    // shape_style_img missing, the exception names shape_style_img.
    missingId: {
      id = R.id.compare_weight_visible;
      ImageView compareWeightVisible = ViewBindings.findChildViewById(rootView, id);
      if (compareWeightVisible == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.shape_style_img;
      ImageView shapeStyleImg = ViewBindings.findChildViewById(rootView, id);
      if (shapeStyleImg == null) {
        break missingId;
      }

      id = R.id.shape_style_text;
      TextView shapeStyleText = ViewBindings.findChildViewById(rootView, id);
      if (shapeStyleText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ShareDefaultAndStyle4HeadViewBinding((LinearLayout) rootView, compareWeightVisible,
          grade, shapeStyleImg, shapeStyleText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
