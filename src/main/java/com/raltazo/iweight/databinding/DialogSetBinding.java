/*
 * Binds the dialog_set layout to typed fields. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up four required child views by id and stores them, with the root,
 * in final fields. Callers read the public fields and use getRoot to place the layout.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class DialogSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDialogTips;

  @NonNull
  public final FrameLayout flDialogTips;

  @NonNull
  public final TextView llMainTitle;

  @NonNull
  public final TextView tvDialogTips;

  private DialogSetBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etDialogTips,
      @NonNull FrameLayout flDialogTips, @NonNull TextView llMainTitle,
      @NonNull TextView tvDialogTips) {
    this.rootView = rootView;
    this.etDialogTips = etDialogTips;
    this.flDialogTips = flDialogTips;
    this.llMainTitle = llMainTitle;
    this.tvDialogTips = tvDialogTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, since
    // attachToRoot is hard-coded to false. Attaching is left to the addView below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Suppose et_dialog_tips is found but fl_dialog_tips is not: id still holds
    // R.id.fl_dialog_tips at the break, and the two later lookups never run.
    missingId: {
      id = R.id.et_dialog_tips;
      EditText etDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (etDialogTips == null) {
        break missingId;
      }

      id = R.id.fl_dialog_tips;
      FrameLayout flDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (flDialogTips == null) {
        break missingId;
      }

      id = R.id.ll_main_title;
      TextView llMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tips;
      TextView tvDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTips == null) {
        break missingId;
      }

      return new DialogSetBinding((ConstraintLayout) rootView, etDialogTips, flDialogTips,
          llMainTitle, tvDialogTips);
    }
    // getResourceName returns the name as package:type/entry, so the message ends in something
    // like id/fl_dialog_tips rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
