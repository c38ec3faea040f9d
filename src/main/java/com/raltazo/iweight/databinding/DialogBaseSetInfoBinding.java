/*
 * Binds the dialog_base_set_info tree: a ConstraintLayout root containing another
 * ConstraintLayout, one child kept as a plain View, and two text views. inflate creates the tree
 * and hands it to bind. bind resolves the four children once, in a fixed order, and either returns
 * a binding whose fields are all set or throws naming the first id it could not find.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class DialogBaseSetInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPopSetInfoContent;

  /**
   * Declared as View, so any view class in the layout satisfies the lookup, and callers need a
   * cast to use subclass methods.
   */
  @NonNull
  public final View glDialogBaseSetInfo;

  @NonNull
  public final TextView tvPopSetInfoCancel;

  @NonNull
  public final TextView tvPopSetInfoQuery;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DialogBaseSetInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPopSetInfoContent, @NonNull View glDialogBaseSetInfo,
      @NonNull TextView tvPopSetInfoCancel, @NonNull TextView tvPopSetInfoQuery) {
    this.rootView = rootView;
    this.clPopSetInfoContent = clPopSetInfoContent;
    this.glDialogBaseSetInfo = glDialogBaseSetInfo;
    this.tvPopSetInfoCancel = tvPopSetInfoCancel;
    this.tvPopSetInfoQuery = tvPopSetInfoQuery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseSetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the returned root is not yet in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseSetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params. Attaching happens below and
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_base_set_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseSetInfoBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view to report its id.
    int id;
    missingId: {
      // findChildViewById is generic, so if a view of another class carries this id, the
      // assignment throws ClassCastException instead of reaching the null check.
      id = R.id.cl_pop_set_info_content;
      ConstraintLayout clPopSetInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (clPopSetInfoContent == null) {
        break missingId;
      }

      id = R.id.gl_dialog_base_set_info;
      View glDialogBaseSetInfo = ViewBindings.findChildViewById(rootView, id);
      if (glDialogBaseSetInfo == null) {
        break missingId;
      }

      id = R.id.tv_pop_set_info_cancel;
      TextView tvPopSetInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopSetInfoCancel == null) {
        break missingId;
      }

      id = R.id.tv_pop_set_info_query;
      TextView tvPopSetInfoQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvPopSetInfoQuery == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws.
      return new DialogBaseSetInfoBinding((ConstraintLayout) rootView, clPopSetInfoContent,
          glDialogBaseSetInfo, tvPopSetInfoCancel, tvPopSetInfoQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
