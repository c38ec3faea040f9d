/*
 * Wraps a layout whose root is a LinearLayout holding a single TextView, tempValue. bind resolves
 * that one child and either returns the holder or throws a NullPointerException naming the id.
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

/**
 * Layout resource item_birth_year.xml
 */
public final class ItemBirthYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tempValue;

  private ItemBirthYearBinding(@NonNull LinearLayout rootView, @NonNull TextView tempValue) {
    this.rootView = rootView;
    this.tempValue = tempValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBirthYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBirthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, which is what bind expects;
    // the parent, if any, only supplies layout params until addView.
    View root = inflater.inflate(R.layout.item_birth_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBirthYearBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the labeled block can report it; with only
    // one lookup, it can only be tempValue.
    int id;
    missingId: {
      id = R.id.tempValue;
      TextView tempValue = ViewBindings.findChildViewById(rootView, id);
      if (tempValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemBirthYearBinding((LinearLayout) rootView, tempValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
