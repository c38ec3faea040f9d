/*
 * Wraps activity_edit_device_content, a ConstraintLayout holding a delete Button, a LinearLayout
 * and two included item rows. bind finds each child by id. For the two rows it finds the included
 * root view and passes it to LayoutMyItemsBinding.bind, so the holder exposes nested bindings
 * rather than raw views. Both rows share one binding type, so their inner views have the same
 * field names and differ only by which row they came from.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityEditDeviceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEditDeviceDelete;

  /**
   * Nested binding for the row with id edit_device_item_address; the row's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutMyItemsBinding editDeviceItemAddress;

  @NonNull
  public final LayoutMyItemsBinding editDeviceItemName;

  @NonNull
  public final LinearLayout llEditDeviceInfo;

  private ActivityEditDeviceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEditDeviceDelete, @NonNull LayoutMyItemsBinding editDeviceItemAddress,
      @NonNull LayoutMyItemsBinding editDeviceItemName, @NonNull LinearLayout llEditDeviceInfo) {
    this.rootView = rootView;
    this.btnEditDeviceDelete = btnEditDeviceDelete;
    this.editDeviceItemAddress = editDeviceItemAddress;
    this.editDeviceItemName = editDeviceItemName;
    this.llEditDeviceInfo = llEditDeviceInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDeviceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDeviceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and addView follows, so bind gets the layout root even when attaching; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_device_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDeviceContentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id naming it.
    int id;
    missingId: {
      id = R.id.btn_edit_device_delete;
      Button btnEditDeviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDeviceDelete == null) {
        break missingId;
      }

      id = R.id.edit_device_item_address;
      // Fetched as a plain View because LayoutMyItemsBinding.bind, not this method, decides the
      // included row's root type.
      View editDeviceItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceItemAddress == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. If the included row lacks one of its own
      // views, its exception surfaces before edit_device_item_name or ll_edit_device_info are
      // checked.
      LayoutMyItemsBinding binding_editDeviceItemAddress = LayoutMyItemsBinding.bind(editDeviceItemAddress);

      id = R.id.edit_device_item_name;
      View editDeviceItemName = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceItemName == null) {
        break missingId;
      }
      LayoutMyItemsBinding binding_editDeviceItemName = LayoutMyItemsBinding.bind(editDeviceItemName);

      id = R.id.ll_edit_device_info;
      LinearLayout llEditDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEditDeviceInfo == null) {
        break missingId;
      }

      return new ActivityEditDeviceContentBinding((ConstraintLayout) rootView, btnEditDeviceDelete,
          binding_editDeviceItemAddress, binding_editDeviceItemName, llEditDeviceInfo);
    }
    // id is the last one assigned, so a missing ll_edit_device_info is reported by that name even
    // though both rows bound without error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
