/*
 * Binds the dateil_data_item_layout tree, keeping its ConstraintLayout root and four child views
 * as final fields. Both inflate overloads build the tree and pass it to bind. bind finds each
 * child by id once. It either returns a binding with every field set or throws before any field
 * can be read, so callers can use the fields without null checks.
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

public final class DateilDataItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView projectNum;

  @NonNull
  public final TextView status;

  /**
   * Private, so every instance comes from bind after all four lookups have returned non-null
   * views.
   */
  private DateilDataItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTitle, @NonNull View line1, @NonNull TextView projectNum,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.line1 = line1;
    this.projectNum = projectNum;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateilDataItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateilDataItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params suited to that
    // parent. The addView below attaches only on request, and it then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dateil_data_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateilDataItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view to report its id.
    int id;
    missingId: {
      // Lookups run in this order. If line1 and status are both absent, id holds R.id.line1 at the
      // break and only that name is reported.
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.project_num;
      TextView projectNum = ViewBindings.findChildViewById(rootView, id);
      if (projectNum == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Throws ClassCastException when the supplied root is not a ConstraintLayout.
      return new DateilDataItemLayoutBinding((ConstraintLayout) rootView, itemTitle, line1,
          projectNum, status);
    }
    // id still holds the lookup that failed; it is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
