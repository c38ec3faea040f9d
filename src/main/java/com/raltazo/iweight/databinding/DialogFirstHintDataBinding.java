/*
 * Binds the dialog_first_hint_data tree: a LinearLayout root with a close ImageView and three text
 * views. Either inflate overload builds the tree and calls bind, which resolves all four children
 * in a fixed order. The binding is returned only when every child is found; otherwise a
 * NullPointerException names the first absent id. As a result, the public fields are never null on
 * a returned instance.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class DialogFirstHintDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDialogHelpClose;

  @NonNull
  public final TextView tvDialogHelpTitle;

  @NonNull
  public final TextView tvDialogHelpTitleTips;

  @NonNull
  public final TextView tvFirstHelpOk;

  /**
   * Private, so the non-null fields can only be filled by bind.
   */
  private DialogFirstHintDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDialogHelpClose, @NonNull TextView tvDialogHelpTitle,
      @NonNull TextView tvDialogHelpTitleTips, @NonNull TextView tvFirstHelpOk) {
    this.rootView = rootView;
    this.imgDialogHelpClose = imgDialogHelpClose;
    this.tvDialogHelpTitle = tvDialogHelpTitle;
    this.tvDialogHelpTitleTips = tvDialogHelpTitleTips;
    this.tvFirstHelpOk = tvFirstHelpOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstHintDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstHintDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so the inflater can still build the root's layout params
    // against parent.
    View root = inflater.inflate(R.layout.dialog_first_hint_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstHintDataBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view to report its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With the close image present and both title
      // views missing, the break happens at tv_dialog_help_title.
      id = R.id.img_dialog_help_close;
      ImageView imgDialogHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogHelpClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_help_title;
      TextView tvDialogHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHelpTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_help_title_tips;
      TextView tvDialogHelpTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHelpTitleTips == null) {
        break missingId;
      }

      id = R.id.tv_first_help_ok;
      TextView tvFirstHelpOk = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstHelpOk == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DialogFirstHintDataBinding((LinearLayout) rootView, imgDialogHelpClose,
          tvDialogHelpTitle, tvDialogHelpTitleTips, tvFirstHelpOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
