/*
 * Binds the privacy screen's root ConstraintLayout with a ProgressBar and a WebView in final
 * fields. Both inflate overloads build the tree from R.layout.activity_privacy and pass it to
 * bind. bind looks up pb_privacy, then wv_privacy, and throws a NullPointerException naming the
 * first one missing.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * A view binding over the layout {@code activity_privacy.xml}
 */

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbPrivacy;

  /**
   * Only located by bind; this binding loads no page and configures no client or settings.
   */
  @NonNull
  public final WebView wvPrivacy;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbPrivacy, @NonNull WebView wvPrivacy) {
    this.rootView = rootView;
    this.pbPrivacy = pbPrivacy;
    this.wvPrivacy = wvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToParent stays false. The addView below does the
    // attach and needs a non-null parent when asked to.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.pb_privacy;
      ProgressBar pbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (pbPrivacy == null) {
        break missingId;
      }

      id = R.id.wv_privacy;
      WebView wvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (wvPrivacy == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((ConstraintLayout) rootView, pbPrivacy, wvPrivacy);
    }
    // If both views are absent, the message names pb_privacy, since its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
