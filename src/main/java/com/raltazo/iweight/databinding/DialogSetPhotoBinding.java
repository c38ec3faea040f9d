/*
 * Binds the dialog_set_photo layout to a LinearLayout container and three TextViews whose names
 * mention taking a photo, choosing a photo and cancelling. Both inflate overloads inflate the
 * layout and call bind. bind finds every view by id in a fixed order and stores them in final
 * fields. It either returns a binding with all four views or throws for the first one absent.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class DialogSetPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llChooseOperate;

  @NonNull
  public final TextView tvChoosePhoto;

  @NonNull
  public final TextView tvSetPhotoCancel;

  @NonNull
  public final TextView tvTakePhoto;

  private DialogSetPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llChooseOperate, @NonNull TextView tvChoosePhoto,
      @NonNull TextView tvSetPhotoCancel, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.llChooseOperate = llChooseOperate;
    this.tvChoosePhoto = tvChoosePhoto;
    this.tvSetPhotoCancel = tvSetPhotoCancel;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and addView is called only when requested. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_set_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The container ll_choose_operate is checked before the three text views. If it is missing,
    // the text views are not looked up even if present.
    missingId: {
      id = R.id.ll_choose_operate;
      LinearLayout llChooseOperate = ViewBindings.findChildViewById(rootView, id);
      if (llChooseOperate == null) {
        break missingId;
      }

      id = R.id.tv_choose_photo;
      TextView tvChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePhoto == null) {
        break missingId;
      }

      id = R.id.tv_set_photo_cancel;
      TextView tvSetPhotoCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPhotoCancel == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // All four lookups succeeded at this point, so every constructor argument is non-null.
      return new DialogSetPhotoBinding((ConstraintLayout) rootView, llChooseOperate, tvChoosePhoto,
          tvSetPhotoCancel, tvTakePhoto);
    }
    // The thrown message names the missing view by resource name, for example ending in
    // id/tv_take_photo when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
