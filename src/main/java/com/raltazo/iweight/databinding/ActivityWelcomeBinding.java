/*
 * Binds the activity_welcome layout to typed fields for two images, two text views and a
 * RelativeLayout under a LinearLayout root. inflate builds the tree without attaching it and adds
 * it to parent only when asked. It then finishes in bind, which looks up five required children
 * and either returns a populated instance or throws naming the first one it could not find.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgreement;

  @NonNull
  public final ImageView ivWelcomeBottom;

  @NonNull
  public final ImageView ivWelcomeTop;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final TextView tvPrivacy;

  private ActivityWelcomeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgreement,
      @NonNull ImageView ivWelcomeBottom, @NonNull ImageView ivWelcomeTop,
      @NonNull RelativeLayout rlAgreement, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnAgreement = btnAgreement;
    this.ivWelcomeBottom = ivWelcomeBottom;
    this.ivWelcomeTop = ivWelcomeTop;
    this.rlAgreement = rlAgreement;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater only borrows parent's layout parameters.
    // Adding the view is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order and stop at the first null. When several views are absent,
    // only the earliest one appears in the exception: btn_agreement is checked first and
    // tv_privacy last.
    missingId: {
      id = R.id.btn_agreement;
      TextView btnAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreement == null) {
        break missingId;
      }

      id = R.id.iv_welcome_bottom;
      ImageView ivWelcomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeBottom == null) {
        break missingId;
      }

      id = R.id.iv_welcome_top;
      ImageView ivWelcomeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeTop == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed; the cast requires the layout's root
      // to be a LinearLayout.
      return new ActivityWelcomeBinding((LinearLayout) rootView, btnAgreement, ivWelcomeBottom,
          ivWelcomeTop, rlAgreement, tvPrivacy);
    }
    // id here is the last value assigned before the break, for example R.id.rl_agreement when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
