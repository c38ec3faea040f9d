/*
 * Binds the share base layout: a LinearLayout root holding a FrameLayout container and an included
 * view bound by ShareWayViewBinding. inflate builds the layout and calls bind; bind finds the
 * container first, then the included view, and throws on the first one it cannot find.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class FragmentShareBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container FrameLayout under the root, held by its own type so callers need no cast.
   */
  @NonNull
  public final FrameLayout containsView;

  /**
   * Nested binding built from the included view, not the raw view itself.
   */
  @NonNull
  public final ShareWayViewBinding shareWayView;

  private FragmentShareBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containsView, @NonNull ShareWayViewBinding shareWayView) {
    this.rootView = rootView;
    this.containsView = containsView;
    this.shareWayView = shareWayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root below, so bind always gets the layout root rather than
    // the parent an attaching inflate would return; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_share_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.contains_view;
      FrameLayout containsView = ViewBindings.findChildViewById(rootView, id);
      if (containsView == null) {
        break missingId;
      }

      id = R.id.share_way_view;
      View shareWayView = ViewBindings.findChildViewById(rootView, id);
      if (shareWayView == null) {
        break missingId;
      }
      ShareWayViewBinding binding_shareWayView = ShareWayViewBinding.bind(shareWayView);

      // Throws ClassCastException if rootView is not a LinearLayout, after both lookups have
      // passed.
      return new FragmentShareBaseBinding((LinearLayout) rootView, containsView,
          binding_shareWayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
