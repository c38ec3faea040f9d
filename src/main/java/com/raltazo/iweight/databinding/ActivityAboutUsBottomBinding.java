/*
 * Binds the activity_about_us_bottom layout, exposing one image view and two text views under a
 * ConstraintLayout root. The inflate methods create the view tree and pass it to bind, and bind
 * can also be used on its own with an existing view. bind resolves the three children by ID and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * missing ID.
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

public final class ActivityAboutUsBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAboutUsCode;

  @NonNull
  public final TextView tvAppIcp;

  @NonNull
  public final TextView tvPrivacy;

  private ActivityAboutUsBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAboutUsCode, @NonNull TextView tvAppIcp, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.ivAboutUsCode = ivAboutUsCode;
    this.tvAppIcp = tvAppIcp;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about_us_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order iv_about_us_code, tvAppIcp, tv_privacy, and id is overwritten
    // before each one, so on a break it holds the ID that failed. The lookups after that ID are
    // skipped.
    missingId: {
      id = R.id.iv_about_us_code;
      ImageView ivAboutUsCode = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUsCode == null) {
        break missingId;
      }

      id = R.id.tvAppIcp;
      TextView tvAppIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvAppIcp == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      return new ActivityAboutUsBottomBinding((ConstraintLayout) rootView, ivAboutUsCode, tvAppIcp,
          tvPrivacy);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
