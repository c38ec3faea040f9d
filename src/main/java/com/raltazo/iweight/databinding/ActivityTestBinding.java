/*
 * Holds the root LinearLayout of R.layout.activity_test and its single Button. Both inflate
 * overloads create the tree and pass it to bind, which throws a NullPointerException naming
 * btn_start_evaluate if that view is absent.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * A view binding over the layout {@code activity_test.xml}
 */

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartEvaluate;

  private ActivityTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartEvaluate) {
    this.rootView = rootView;
    this.btnStartEvaluate = btnStartEvaluate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the addView below attaches on request. A null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_start_evaluate;
      // Assigning to Button casts the found view, so a view of another class with this id throws a
      // ClassCastException.
      Button btnStartEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartEvaluate == null) {
        break missingId;
      }

      // The cast runs after the button is found, so a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, btnStartEvaluate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
