/*
 * Wraps the FrameLayout root of mycirclegroupviewlayout with no child view fields. bind only
 * checks the root for null and casts it, and inflate creates the tree, attaching it to parent on
 * request, before calling bind.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.iweight.R;

public final class MycirclegroupviewlayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MycirclegroupviewlayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MycirclegroupviewlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MycirclegroupviewlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mycirclegroupviewlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MycirclegroupviewlayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only place a null root is caught, and it gives a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new MycirclegroupviewlayoutBinding((FrameLayout) rootView);
  }
}
