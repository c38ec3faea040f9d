/*
 * Binds the activity_about_us_header layout: a ConstraintLayout root holding a logo image and a
 * version text view. inflate builds the views and delegates to bind, which finds both children by
 * ID and wraps them with the root in a new binding. The binding only holds references and sets no
 * content on the views itself.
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

public final class ActivityAboutUsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAboutUsLogo;

  @NonNull
  public final TextView tvShowVersion;

  private ActivityAboutUsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAboutUsLogo, @NonNull TextView tvShowVersion) {
    this.rootView = rootView;
    this.ivAboutUsLogo = ivAboutUsLogo;
    this.tvShowVersion = tvShowVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about_us_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The logo is looked up first, then the version text; whichever returns null first is the one
    // named in the exception, since id is set just before each lookup.
    missingId: {
      id = R.id.iv_about_us_logo;
      ImageView ivAboutUsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUsLogo == null) {
        break missingId;
      }

      id = R.id.tv_show_version;
      TextView tvShowVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvShowVersion == null) {
        break missingId;
      }

      return new ActivityAboutUsHeaderBinding((ConstraintLayout) rootView, ivAboutUsLogo,
          tvShowVersion);
    }
    // getResourceName gives the failing ID in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
