/*
 * Binds the activity_about_us_custom layout, whose only required child is a WebView under a
 * ConstraintLayout root. With a single view to find, bind does one lookup and throws at once if it
 * is missing, instead of using a labelled block.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityAboutUsCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  private ActivityAboutUsCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, if requested, is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsCustomBinding bind(@NonNull View rootView) {
    // Searches the root's descendants for web_view; a null result means the given view does not
    // contain it, and the ID's resource name goes into the exception message.
    int id = R.id.web_view;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ActivityAboutUsCustomBinding((ConstraintLayout) rootView, webView);
  }
}
