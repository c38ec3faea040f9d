/*
 * Binds the two children of layout_edit_user_name_item, an EditText and a TextView under a
 * ConstraintLayout root, into one object. Both inflate overloads end in bind, which looks for the
 * EditText first and the TextView second. The first id that is absent is thrown with its resource
 * name; otherwise the root is cast and the binding is built.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class LayoutEditUserNameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so the only way to get an instance is through bind after both views were found.
   */
  private LayoutEditUserNameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etUserName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.etUserName = etUserName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditUserNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditUserNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching is left
    // to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_edit_user_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditUserNameItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If both ids are absent, only et_user_name is reported, because the block is left at the
    // first failed lookup and tv_user_name is never searched.
    missingId: {
      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after both lookups, so a root of another type throws
      // ClassCastException here, not the missing-view NullPointerException.
      return new LayoutEditUserNameItemBinding((ConstraintLayout) rootView, etUserName,
          tvUserName);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which the next
    // line puts into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
