/*
 * Wraps a layout whose root is a ConstraintLayout holding a CheckBox and a TextView. The two
 * inflate overloads inflate it and call bind. bind resolves both children by id in order and
 * returns a holder with final fields, or throws a NullPointerException naming the first id it
 * cannot find.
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

/**
 * Layout resource item_change_unit.xml
 */
public final class ItemChangeUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChangeUnit;

  @NonNull
  public final TextView tvItemUnitTitle;

  private ItemChangeUnitBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChangeUnit,
      @NonNull TextView tvItemUnitTitle) {
    this.rootView = rootView;
    this.cbChangeUnit = cbChangeUnit;
    this.tvItemUnitTitle = tvItemUnitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params while keeping the inflated
    // root as the return value; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_change_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeUnitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The CheckBox is looked up first, so it is the one named when both children are missing.
      id = R.id.cb_change_unit;
      CheckBox cbChangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (cbChangeUnit == null) {
        break missingId;
      }

      id = R.id.tv_item_unit_title;
      TextView tvItemUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnitTitle == null) {
        break missingId;
      }

      return new ItemChangeUnitBinding((ConstraintLayout) rootView, cbChangeUnit, tvItemUnitTitle);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
