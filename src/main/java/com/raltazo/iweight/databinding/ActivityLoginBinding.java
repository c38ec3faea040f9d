/*
 * Holds the login screen's root LinearLayout and thirteen child views in final fields for direct
 * access, among them two EditTexts, a RecyclerView and several TextViews. Both inflate overloads
 * build the tree from R.layout.activity_login and pass it to bind, which can also be applied to a
 * tree inflated by other means. bind checks every required id in a fixed order. The first absent
 * one ends the lookup with a NullPointerException that names it, so a partly filled binding is
 * never returned.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * A view binding over the layout {@code activity_login.xml}
 */

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout only after the thirteen
   * lookups succeed, so a root of another type fails with a ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginRegister;

  @NonNull
  public final EditText etLoginAddress;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final ImageView ivLoginClearAddress;

  @NonNull
  public final ImageView ivLoginClearPassword;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final RecyclerView rvThirdLogin;

  @NonNull
  public final TextView tvFindPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginAttempt;

  @NonNull
  public final TextView tvPasswordmode;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegiter;

  /**
   * Private, so bind is the only path to an instance, and every argument arrives non-null because
   * bind has already checked each lookup.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginRegister,
      @NonNull EditText etLoginAddress, @NonNull EditText etLoginPassword,
      @NonNull ImageView ivLoginClearAddress, @NonNull ImageView ivLoginClearPassword,
      @NonNull ImageView ivPrivacy, @NonNull RecyclerView rvThirdLogin,
      @NonNull TextView tvFindPassword, @NonNull TextView tvLogin, @NonNull TextView tvLoginAttempt,
      @NonNull TextView tvPasswordmode, @NonNull TextView tvPrivacy, @NonNull TextView tvRegiter) {
    this.rootView = rootView;
    this.btnLoginRegister = btnLoginRegister;
    this.etLoginAddress = etLoginAddress;
    this.etLoginPassword = etLoginPassword;
    this.ivLoginClearAddress = ivLoginClearAddress;
    this.ivLoginClearPassword = ivLoginClearPassword;
    this.ivPrivacy = ivPrivacy;
    this.rvThirdLogin = rvThirdLogin;
    this.tvFindPassword = tvFindPassword;
    this.tvLogin = tvLogin;
    this.tvLoginAttempt = tvLoginAttempt;
    this.tvPasswordmode = tvPasswordmode;
    this.tvPrivacy = tvPrivacy;
    this.tvRegiter = tvRegiter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. attachToParent goes in as
    // false and the manual addView below does the attaching, which throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_login_register;
      // The result is cast to the variable's type, so a view with this id but another class throws
      // a ClassCastException rather than the missing-view error.
      Button btnLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRegister == null) {
        break missingId;
      }

      id = R.id.et_login_address;
      EditText etLoginAddress = ViewBindings.findChildViewById(rootView, id);
      if (etLoginAddress == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.iv_login_clear_address;
      ImageView ivLoginClearAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginClearAddress == null) {
        break missingId;
      }

      id = R.id.iv_login_clear_password;
      ImageView ivLoginClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginClearPassword == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.rv_third_login;
      // The RecyclerView is only located here; this binding sets no adapter or layout manager on
      // it.
      RecyclerView rvThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (rvThirdLogin == null) {
        break missingId;
      }

      id = R.id.tv_find_password;
      TextView tvFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_attempt;
      TextView tvLoginAttempt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAttempt == null) {
        break missingId;
      }

      id = R.id.tv_passwordmode;
      TextView tvPasswordmode = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordmode == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_regiter;
      TextView tvRegiter = ViewBindings.findChildViewById(rootView, id);
      if (tvRegiter == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, btnLoginRegister, etLoginAddress,
          etLoginPassword, ivLoginClearAddress, ivLoginClearPassword, ivPrivacy, rvThirdLogin,
          tvFindPassword, tvLogin, tvLoginAttempt, tvPasswordmode, tvPrivacy, tvRegiter);
    }
    // Converts the id held when the block was left into a full name such as package:id/tv_login.
    // If tv_login and tv_regiter were both absent, only tv_login is named, because the lookups
    // stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
