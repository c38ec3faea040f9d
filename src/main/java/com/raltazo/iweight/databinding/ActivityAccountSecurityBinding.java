/*
 * Binds the activity_account_security layout, giving direct access to nine views under a
 * ConstraintLayout root: two LinearLayouts and seven TextViews. Inflating creates the view tree
 * and passes it to bind, and bind can also be called on a view inflated elsewhere. bind requires
 * all nine IDs to be found beneath the root and checks them in a fixed order. If a layout change
 * removes or renames any of these IDs, binding fails at runtime with an exception that names it.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAccountData;

  @NonNull
  public final LinearLayout llAccountEmail;

  @NonNull
  public final TextView tvAccountAbout;

  @NonNull
  public final TextView tvAccountDisableAccount;

  @NonNull
  public final TextView tvAccountEmail;

  @NonNull
  public final TextView tvAccountExit;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final TextView tvAccountPrivacyAgreement;

  @NonNull
  public final TextView tvAccountServiceAgreement;

  /**
   * Private, so instances come only from bind after every view has been found; each field is final
   * and set once here.
   */
  private ActivityAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAccountData, @NonNull LinearLayout llAccountEmail,
      @NonNull TextView tvAccountAbout, @NonNull TextView tvAccountDisableAccount,
      @NonNull TextView tvAccountEmail, @NonNull TextView tvAccountExit,
      @NonNull TextView tvAccountId, @NonNull TextView tvAccountPrivacyAgreement,
      @NonNull TextView tvAccountServiceAgreement) {
    this.rootView = rootView;
    this.llAccountData = llAccountData;
    this.llAccountEmail = llAccountEmail;
    this.tvAccountAbout = tvAccountAbout;
    this.tvAccountDisableAccount = tvAccountDisableAccount;
    this.tvAccountEmail = tvAccountEmail;
    this.tvAccountExit = tvAccountExit;
    this.tvAccountId = tvAccountId;
    this.tvAccountPrivacyAgreement = tvAccountPrivacyAgreement;
    this.tvAccountServiceAgreement = tvAccountServiceAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflated root take layout params from it even when not attached;
    // with attachToParent true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each of the nine lookups, so after a break it holds the failing one;
    // for example, if ll_account_data and ll_account_email are found but tv_account_about is not,
    // the block is left there and the remaining six IDs are never looked up.
    missingId: {
      id = R.id.ll_account_data;
      LinearLayout llAccountData = ViewBindings.findChildViewById(rootView, id);
      if (llAccountData == null) {
        break missingId;
      }

      id = R.id.ll_account_email;
      LinearLayout llAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (llAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_account_about;
      TextView tvAccountAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAbout == null) {
        break missingId;
      }

      id = R.id.tv_account_disable_account;
      TextView tvAccountDisableAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDisableAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_email;
      TextView tvAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_account_exit;
      TextView tvAccountExit = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountExit == null) {
        break missingId;
      }

      id = R.id.tv_account_id;
      TextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_account_privacy_agreement;
      TextView tvAccountPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_account_service_agreement;
      TextView tvAccountServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountServiceAgreement == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; seven of them share the TextView
      // type, so a swapped pair would still compile but bind the wrong views.
      return new ActivityAccountSecurityBinding((ConstraintLayout) rootView, llAccountData,
          llAccountEmail, tvAccountAbout, tvAccountDisableAccount, tvAccountEmail, tvAccountExit,
          tvAccountId, tvAccountPrivacyAgreement, tvAccountServiceAgreement);
    }
    // Reached only through break missingId, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
