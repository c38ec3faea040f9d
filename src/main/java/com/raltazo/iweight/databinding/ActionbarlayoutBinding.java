/*
 * Holds typed references to the title text and back image of the actionbarlayout layout, whose
 * root is a ConstraintLayout. Both inflate methods end in bind, and bind can also be called on a
 * view that already exists, such as an included child of a larger layout. bind looks up each child
 * by ID and either returns a ready binding or throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActionbarlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final ImageView llActionbarBack;

  private ActionbarlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionbarTitle, @NonNull ImageView llActionbarBack) {
    this.rootView = rootView;
    this.actionbarTitle = actionbarTitle;
    this.llActionbarBack = llActionbarBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static ActionbarlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly rather than through the inflater.
    View root = inflater.inflate(R.layout.actionbarlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set just before each lookup, so a break leaves it naming the first view not found; for
    // example, if actionbar_title exists but ll_actionbar_back does not, the message names
    // ll_actionbar_back.
    missingId: {
      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.ll_actionbar_back;
      ImageView llActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (llActionbarBack == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActionbarlayoutBinding((ConstraintLayout) rootView, actionbarTitle,
          llActionbarBack);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
