/*
 * Binds layout_public_title, whose root is itself a Toolbar, exposing that root twice: privately
 * through getRoot and publicly as tbPublicTitle. It also exposes the tv_public_title TextView
 * found inside the root. inflate creates the tree, and bind casts the root, finds the single child
 * and builds the binding.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class LayoutPublicTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar tbPublicTitle;

  @NonNull
  public final TextView tvPublicTitle;

  /**
   * rootView and tbPublicTitle are expected to be the same object, as bind passes the one root for
   * both.
   */
  private LayoutPublicTitleBinding(@NonNull Toolbar rootView, @NonNull Toolbar tbPublicTitle,
      @NonNull TextView tvPublicTitle) {
    this.rootView = rootView;
    this.tbPublicTitle = tbPublicTitle;
    this.tvPublicTitle = tvPublicTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_public_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublicTitleBinding bind(@NonNull View rootView) {
    // The root doubles as tbPublicTitle, so this cast runs before any lookup, and a non-Toolbar
    // root throws ClassCastException even when tv_public_title exists.
    Toolbar tbPublicTitle = (Toolbar) rootView;

    int id;
    // Only one id is searched, so a missing-view failure here always names tv_public_title.
    missingId: {
      id = R.id.tv_public_title;
      TextView tvPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicTitle == null) {
        break missingId;
      }

      return new LayoutPublicTitleBinding((Toolbar) rootView, tbPublicTitle, tvPublicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
