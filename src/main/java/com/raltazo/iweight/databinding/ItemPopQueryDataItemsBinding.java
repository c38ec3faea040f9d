/*
 * Binds the item_pop_query_data_items layout, a ConstraintLayout root that holds a CircleImageView
 * and three TextViews. inflate creates the tree, optionally adds it to a parent and defers to
 * bind. bind finds the four children and builds the binding through the private constructor only
 * if every one is present. Any absent child ends bind with a NullPointerException that names that
 * child's resource, so a partly filled binding is never returned.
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
import com.raltazo.iweight.ui.customview.CircleImageView;

public final class ItemPopQueryDataItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civItemUserPhoto;

  @NonNull
  public final TextView tvItemSelectUser;

  @NonNull
  public final TextView tvItemUserName;

  @NonNull
  public final TextView tvItemUserWeight;

  private ItemPopQueryDataItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civItemUserPhoto, @NonNull TextView tvItemSelectUser,
      @NonNull TextView tvItemUserName, @NonNull TextView tvItemUserWeight) {
    this.rootView = rootView;
    this.civItemUserPhoto = civItemUserPhoto;
    this.tvItemSelectUser = tvItemSelectUser;
    this.tvItemUserName = tvItemUserName;
    this.tvItemUserWeight = tvItemUserWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopQueryDataItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopQueryDataItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the root gets the parent's layout
    // params either way and is added only on request.
    View root = inflater.inflate(R.layout.item_pop_query_data_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopQueryDataItemsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById returns the view already typed as the local variable's declared type, so
      // no cast is written. A view with this id but of a different class would fail at this
      // assignment.
      id = R.id.civ_item_user_photo;
      CircleImageView civItemUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civItemUserPhoto == null) {
        break missingId;
      }

      id = R.id.tv_item_select_user;
      TextView tvItemSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectUser == null) {
        break missingId;
      }

      id = R.id.tv_item_user_name;
      TextView tvItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserName == null) {
        break missingId;
      }

      id = R.id.tv_item_user_weight;
      TextView tvItemUserWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserWeight == null) {
        break missingId;
      }

      return new ItemPopQueryDataItemsBinding((ConstraintLayout) rootView, civItemUserPhoto,
          tvItemSelectUser, tvItemUserName, tvItemUserWeight);
    }
    // This line is reached only through a break, so id is the first id that was not found. It is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
