/*
 * Binds the pop_base_menu layout, whose root is a LinearLayout, to typed references: an included
 * add-user row wrapped in its own ItemUserListBinding, and a RecyclerView. Both inflate overloads
 * end in bind. bind resolves every required child once, so callers read the public fields instead
 * of repeating findViewById lookups.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class PopBaseMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemUserListBinding layoutAddUser;

  @NonNull
  public final RecyclerView rvBaseMenu;

  private PopBaseMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ItemUserListBinding layoutAddUser, @NonNull RecyclerView rvBaseMenu) {
    this.rootView = rootView;
    this.layoutAddUser = layoutAddUser;
    this.rvBaseMenu = rvBaseMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBaseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBaseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters;
    // attaching happens separately below, so the view is added at most once.
    View root = inflater.inflate(R.layout.pop_base_menu, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBaseMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view; if both children are absent, the error names layout_add_user.
    missingId: {
      id = R.id.layout_add_user;
      View layoutAddUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddUser == null) {
        break missingId;
      }
      // The included row is bound through its own binding class, which throws if any view it
      // requires is missing.
      ItemUserListBinding binding_layoutAddUser = ItemUserListBinding.bind(layoutAddUser);

      id = R.id.rv_base_menu;
      RecyclerView rvBaseMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseMenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new PopBaseMenuBinding((LinearLayout) rootView, binding_layoutAddUser, rvBaseMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
