/*
 * Binds the activity_day_history layout, whose ConstraintLayout root holds an ImageButton, a
 * SwipeMenuListView from the com.baoyz.swipemenulistview package and two TextViews. inflate and
 * bind are the only ways to get an instance. bind verifies all four ids before the private
 * constructor stores them, so callers can use the fields without null checks.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.raltazo.iweight.R;

public final class ActivityDayHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final SwipeMenuListView listView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDate;

  /**
   * The parameter order mirrors the lookup order in bind, and rootView must already be the
   * inflated layout root.
   */
  private ActivityDayHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull SwipeMenuListView listView, @NonNull TextView title, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.back = back;
    this.listView = listView;
    this.title = title;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever attachToParent says, the inflater never attaches; addView does it afterwards, so
    // that root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_day_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayHistoryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.listView;
      // Typed as SwipeMenuListView, so a plain ListView under this id would fail the implicit cast
      // with a ClassCastException.
      SwipeMenuListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ActivityDayHistoryBinding((ConstraintLayout) rootView, back, listView, title,
          tvDate);
    }
    // Reached only on a break; id is the first of back, listView, title and tv_date that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
