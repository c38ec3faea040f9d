/*
 * Wraps the dialog_base_update tree, whose root ConstraintLayout is the only view it exposes; bind
 * does no child lookups and only checks and casts the root that inflate hands it.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.iweight.R;

public final class DialogBaseUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogBaseUpdateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_base_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseUpdateBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast cleanly and yield a binding whose getRoot returns
    // null; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other kind of view.
    return new DialogBaseUpdateBinding((ConstraintLayout) rootView);
  }
}
