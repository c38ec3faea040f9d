/*
 * Binds the item_user_list layout, a LinearLayout root with one CircleImageView and one TextView,
 * and stores them in final public fields. inflate produces the tree and hands it to bind. bind
 * resolves the two children by id in order and either returns a complete binding or throws an
 * exception that names the missing one.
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
import com.raltazo.iweight.ui.customview.CircleImageView;

public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivUserListItem;

  @NonNull
  public final TextView tvUserListItem;

  private ItemUserListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivUserListItem, @NonNull TextView tvUserListItem) {
    this.rootView = rootView;
    this.ivUserListItem = ivUserListItem;
    this.tvUserListItem = tvUserListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added to it
    // directly after inflation.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_user_list_item;
      CircleImageView ivUserListItem = ViewBindings.findChildViewById(rootView, id);
      if (ivUserListItem == null) {
        break missingId;
      }

      // This lookup runs only when the image view was found. If this TextView is missing, id now
      // holds R.id.tv_user_list_item and the thrown message names it.
      id = R.id.tv_user_list_item;
      TextView tvUserListItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUserListItem == null) {
        break missingId;
      }

      return new ItemUserListBinding((LinearLayout) rootView, ivUserListItem, tvUserListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
