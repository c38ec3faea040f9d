/*
 * Wraps the activity_user_manage layout in an object with typed fields. inflate creates the view
 * tree, optionally adds it to a parent, and passes it to bind. bind finds the one required
 * RecyclerView and builds the instance. getRoot returns the top LinearLayout so a caller can
 * install it as content.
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

public final class ActivityUserManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBaseManage;

  private ActivityUserManageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBaseManage) {
    this.rootView = rootView;
    this.rvBaseManage = rvBaseManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_manage, parent, false);
    // A caller that passes true must also pass a non-null parent, because parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserManageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_base_manage;
      RecyclerView rvBaseManage = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseManage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityUserManageBinding((LinearLayout) rootView, rvBaseManage);
    }
    // Control reaches here only when the labeled block is left by break, so id still holds the
    // failing lookup's id, which is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
