/*
 * Wraps activity_disable_account_ok: a ConstraintLayout root holding a LinearLayout and four
 * TextViews. inflate builds the view tree and always hands it to bind. bind resolves the five
 * children by id in field order and throws a NullPointerException with the resource name of the
 * first absent one. As a result, a returned binding never has an unset field.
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

public final class ActivityDisableAccountOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is generic, so a view of another type under this id raises ClassCastException at
   * the assignment in bind rather than inside the lookup.
   */
  @NonNull
  public final LinearLayout llStopUserLog;

  @NonNull
  public final TextView tvStopUserLogTitle;

  @NonNull
  public final TextView tvStopUserOk;

  @NonNull
  public final TextView tvStopUserTitle;

  @NonNull
  public final TextView tvStopUserTitleHint;

  private ActivityDisableAccountOkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llStopUserLog, @NonNull TextView tvStopUserLogTitle,
      @NonNull TextView tvStopUserOk, @NonNull TextView tvStopUserTitle,
      @NonNull TextView tvStopUserTitleHint) {
    this.rootView = rootView;
    this.llStopUserLog = llStopUserLog;
    this.tvStopUserLogTitle = tvStopUserLogTitle;
    this.tvStopUserOk = tvStopUserOk;
    this.tvStopUserTitle = tvStopUserTitle;
    this.tvStopUserTitleHint = tvStopUserTitleHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisableAccountOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no parent supplies the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisableAccountOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as attaching
    // directly. The difference is that bind always receives the layout root, whereas an attached
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_disable_account_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisableAccountOkBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id naming it.
    int id;
    missingId: {
      // Lookups run from ll_stop_user_log to tv_stop_user_title_hint; if tv_stop_user_ok is the
      // first one missing, the hint lookup never runs.
      id = R.id.ll_stop_user_log;
      LinearLayout llStopUserLog = ViewBindings.findChildViewById(rootView, id);
      if (llStopUserLog == null) {
        break missingId;
      }

      id = R.id.tv_stop_user_log_title;
      TextView tvStopUserLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopUserLogTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_user_ok;
      TextView tvStopUserOk = ViewBindings.findChildViewById(rootView, id);
      if (tvStopUserOk == null) {
        break missingId;
      }

      id = R.id.tv_stop_user_title;
      TextView tvStopUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_user_title_hint;
      TextView tvStopUserTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStopUserTitleHint == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ActivityDisableAccountOkBinding((ConstraintLayout) rootView, llStopUserLog,
          tvStopUserLogTitle, tvStopUserOk, tvStopUserTitle, tvStopUserTitleHint);
    }
    // Gives the resource name of the id that failed, for example
    // com.raltazo.iweight:id/tv_stop_user_ok, which identifies the view where a bare number would
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
