/*
 * Holds the views of the item_user_mange layout: a CheckBox, a CircleImageView, a nested
 * ConstraintLayout and a TextView under a ConstraintLayout root. An instance comes from inflate,
 * which inflates and optionally attaches before calling bind, or from bind directly. bind looks
 * each child up by id in the order checkbox, photo, inner layout, name, and runs the private
 * constructor only after all four are found. The references are final, so one binding stays tied
 * to one inflated tree.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.CircleImageView;

public final class ItemUserMangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChangeUser;

  @NonNull
  public final CircleImageView civItemUserPhoto;

  @NonNull
  public final ConstraintLayout clEditUser;

  @NonNull
  public final TextView tvItemUserName;

  private ItemUserMangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChangeUser, @NonNull CircleImageView civItemUserPhoto,
      @NonNull ConstraintLayout clEditUser, @NonNull TextView tvItemUserName) {
    this.rootView = rootView;
    this.cbChangeUser = cbChangeUser;
    this.civItemUserPhoto = civItemUserPhoto;
    this.clEditUser = clEditUser;
    this.tvItemUserName = tvItemUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created detached and carries no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_mange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMangeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cb_change_user;
      CheckBox cbChangeUser = ViewBindings.findChildViewById(rootView, id);
      if (cbChangeUser == null) {
        break missingId;
      }

      // civ_item_user_photo is also looked up by ItemPopQueryDataItemsBinding. Each binding
      // searches only under its own rootView, so the shared id does not mix the two layouts.
      id = R.id.civ_item_user_photo;
      CircleImageView civItemUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civItemUserPhoto == null) {
        break missingId;
      }

      id = R.id.cl_edit_user;
      ConstraintLayout clEditUser = ViewBindings.findChildViewById(rootView, id);
      if (clEditUser == null) {
        break missingId;
      }

      id = R.id.tv_item_user_name;
      TextView tvItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserName == null) {
        break missingId;
      }

      return new ItemUserMangeBinding((ConstraintLayout) rootView, cbChangeUser, civItemUserPhoto,
          clEditUser, tvItemUserName);
    }
    // If the checkbox is present but cl_edit_user is not, id equals R.id.cl_edit_user here and
    // tv_item_user_name has not been searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
