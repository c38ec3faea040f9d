/*
 * Exposes a Guideline, an ImageView and a TextView from the items_body_type layout, under a
 * ConstraintLayout root. inflate builds the tree, adds it to the parent only when asked, and
 * passes it to bind. bind resolves the three ids in turn and hands the views to the private
 * constructor. If an id cannot be found, bind throws with that id's resource name.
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

public final class ItemsBodyTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a layout helper inside the ConstraintLayout. It is bound like the other views
   * and, if absent, makes bind fail the same way.
   */
  @NonNull
  public final Guideline itemBodyTypeGl;

  @NonNull
  public final ImageView ivBodyType;

  @NonNull
  public final TextView tvBodyType;

  private ItemsBodyTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline itemBodyTypeGl, @NonNull ImageView ivBodyType,
      @NonNull TextView tvBodyType) {
    this.rootView = rootView;
    this.itemBodyTypeGl = itemBodyTypeGl;
    this.ivBodyType = ivBodyType;
    this.tvBodyType = tvBodyType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsBodyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsBodyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params, but the inflater never attaches
    // it, so attachToParent alone controls attachment.
    View root = inflater.inflate(R.layout.items_body_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsBodyTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_body_type_gl;
      Guideline itemBodyTypeGl = ViewBindings.findChildViewById(rootView, id);
      if (itemBodyTypeGl == null) {
        break missingId;
      }

      id = R.id.iv_body_type;
      ImageView ivBodyType = ViewBindings.findChildViewById(rootView, id);
      if (ivBodyType == null) {
        break missingId;
      }

      id = R.id.tv_body_type;
      TextView tvBodyType = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyType == null) {
        break missingId;
      }

      return new ItemsBodyTypeBinding((ConstraintLayout) rootView, itemBodyTypeGl, ivBodyType,
          tvBodyType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
