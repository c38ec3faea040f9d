/*
 * Wraps activity_disable_account: a ConstraintLayout root with a title TextView, a RecyclerView,
 * an EditText and a confirm Button. Either inflate overload inflates that layout and passes the
 * root to bind. bind fetches the four children by id and returns a holder only when all of them
 * exist; otherwise it throws a NullPointerException naming the missing id. Callers reach the views
 * through the public final fields, which stay fixed for the binding's lifetime.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityDisableAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDisableAccountOk;

  @NonNull
  public final EditText etDisableAccountWhereforeData;

  @NonNull
  public final RecyclerView rvStopUserWherefore;

  @NonNull
  public final TextView tvStopUserTitle;

  private ActivityDisableAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDisableAccountOk, @NonNull EditText etDisableAccountWhereforeData,
      @NonNull RecyclerView rvStopUserWherefore, @NonNull TextView tvStopUserTitle) {
    this.rootView = rootView;
    this.btnDisableAccountOk = btnDisableAccountOk;
    this.etDisableAccountWhereforeData = etDisableAccountWhereforeData;
    this.rvStopUserWherefore = rvStopUserWherefore;
    this.tvStopUserTitle = tvStopUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisableAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisableAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and addView attaches it only when asked, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_disable_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisableAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id naming it.
    int id;
    missingId: {
      // Checked in the order button, EditText, RecyclerView, title. For example, with the EditText
      // and the title both absent, the exception names et_disable_account_wherefore_data.
      id = R.id.btn_disable_account_ok;
      Button btnDisableAccountOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDisableAccountOk == null) {
        break missingId;
      }

      id = R.id.et_disable_account_wherefore_data;
      EditText etDisableAccountWhereforeData = ViewBindings.findChildViewById(rootView, id);
      if (etDisableAccountWhereforeData == null) {
        break missingId;
      }

      id = R.id.rv_stop_user_wherefore;
      RecyclerView rvStopUserWherefore = ViewBindings.findChildViewById(rootView, id);
      if (rvStopUserWherefore == null) {
        break missingId;
      }

      id = R.id.tv_stop_user_title;
      TextView tvStopUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopUserTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a wrong root
      // type with missing children reports the missing id first.
      return new ActivityDisableAccountBinding((ConstraintLayout) rootView, btnDisableAccountOk,
          etDisableAccountWhereforeData, rvStopUserWherefore, tvStopUserTitle);
    }
    // getResourceName yields the package:id/name form, for example
    // com.raltazo.iweight:id/tv_stop_user_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
