/*
 * Binds the dialog_fit_change_user tree, a ConstraintLayout root with a button and a RecyclerView.
 * inflate creates the tree and hands it to bind. bind looks both children up once and returns a
 * binding only if both exist, otherwise throwing with the missing id's resource name.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class DialogFitChangeUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChange;

  /**
   * Exposed as a RecyclerView; anything the list needs beyond what the layout sets, such as an
   * adapter, is left to the caller.
   */
  @NonNull
  public final RecyclerView rvUserList;

  private DialogFitChangeUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChange,
      @NonNull RecyclerView rvUserList) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.rvUserList = rvUserList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFitChangeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFitChangeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; attaching is a separate step that needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fit_change_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFitChangeUserBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view to report its id.
    int id;
    missingId: {
      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.rv_user_list;
      // If a view of another class uses rv_user_list, the generic lookup's assignment throws
      // ClassCastException here rather than breaking out with a null.
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new DialogFitChangeUserBinding((ConstraintLayout) rootView, btnChange, rvUserList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
