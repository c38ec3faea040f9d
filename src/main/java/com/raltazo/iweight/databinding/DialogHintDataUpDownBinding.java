/*
 * Binds the dialog_hint_data_up_down tree: a LinearLayout root with four text views for cancel,
 * context, ok and title. inflate builds the tree and hands it to bind. bind looks up all four
 * children once, in that order, and returns a binding only when each is found; otherwise it throws
 * a NullPointerException carrying the first missing id's resource name.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class DialogHintDataUpDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHintDataCancel;

  @NonNull
  public final TextView tvHintDataContext;

  @NonNull
  public final TextView tvHintDataOk;

  @NonNull
  public final TextView tvHintDataTitle;

  /**
   * Private; only bind constructs it, once every lookup has returned a view.
   */
  private DialogHintDataUpDownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHintDataCancel, @NonNull TextView tvHintDataContext,
      @NonNull TextView tvHintDataOk, @NonNull TextView tvHintDataTitle) {
    this.rootView = rootView;
    this.tvHintDataCancel = tvHintDataCancel;
    this.tvHintDataContext = tvHintDataContext;
    this.tvHintDataOk = tvHintDataOk;
    this.tvHintDataTitle = tvHintDataTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintDataUpDownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, with no container to resolve its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintDataUpDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_hint_data_up_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintDataUpDownBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view to report its id.
    int id;
    missingId: {
      // Uses the same id constants as DialogHintDataBinding but does no v_hint_data_line lookup,
      // so this layout need not contain that view.
      id = R.id.tv_hint_data_cancel;
      TextView tvHintDataCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDataCancel == null) {
        break missingId;
      }

      id = R.id.tv_hint_data_context;
      TextView tvHintDataContext = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDataContext == null) {
        break missingId;
      }

      id = R.id.tv_hint_data_ok;
      TextView tvHintDataOk = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDataOk == null) {
        break missingId;
      }

      id = R.id.tv_hint_data_title;
      // Checked last; its name is reported only if cancel, context and ok were all found.
      TextView tvHintDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDataTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DialogHintDataUpDownBinding((LinearLayout) rootView, tvHintDataCancel,
          tvHintDataContext, tvHintDataOk, tvHintDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
