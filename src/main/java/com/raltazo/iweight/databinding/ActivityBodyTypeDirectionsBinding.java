/*
 * Binds the activity_body_type_directions layout, whose root is a NestedScrollView, to eight typed
 * fields: two ImageViews, a RecyclerView and five TextViews. Both inflate overloads end in bind.
 * bind walks the ids one by one, keeps each found view in a local and builds the object only after
 * the last check passes. Any missing id ends the walk with a NullPointerException naming that id,
 * so bind never returns a partly filled binding.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityBodyTypeDirectionsBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, matching the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBodyType;

  @NonNull
  public final RecyclerView rvBodyType;

  @NonNull
  public final TextView tvAllType;

  @NonNull
  public final TextView tvBfr;

  @NonNull
  public final TextView tvBodyType;

  @NonNull
  public final TextView tvBodyTypeTips;

  @NonNull
  public final TextView tvRom;

  @NonNull
  public final ImageView typeBodyColorArrow;

  /**
   * Arguments must come in the same order as the lookups in bind; the five TextViews share a type,
   * so swapping two of them, such as tvBfr and tvRom, would compile and bind the wrong views.
   */
  private ActivityBodyTypeDirectionsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivBodyType, @NonNull RecyclerView rvBodyType, @NonNull TextView tvAllType,
      @NonNull TextView tvBfr, @NonNull TextView tvBodyType, @NonNull TextView tvBodyTypeTips,
      @NonNull TextView tvRom, @NonNull ImageView typeBodyColorArrow) {
    this.rootView = rootView;
    this.ivBodyType = ivBodyType;
    this.rvBodyType = rvBodyType;
    this.tvAllType = tvAllType;
    this.tvBfr = tvBfr;
    this.tvBodyType = tvBodyType;
    this.tvBodyTypeTips = tvBodyTypeTips;
    this.tvRom = tvRom;
    this.typeBodyColorArrow = typeBodyColorArrow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBodyTypeDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodyTypeDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_body_type_directions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBodyTypeDirectionsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.iv_body_type;
      ImageView ivBodyType = ViewBindings.findChildViewById(rootView, id);
      if (ivBodyType == null) {
        break missingId;
      }

      id = R.id.rv_body_type;
      RecyclerView rvBodyType = ViewBindings.findChildViewById(rootView, id);
      if (rvBodyType == null) {
        break missingId;
      }

      id = R.id.tv_all_type;
      TextView tvAllType = ViewBindings.findChildViewById(rootView, id);
      if (tvAllType == null) {
        break missingId;
      }

      id = R.id.tv_bfr;
      TextView tvBfr = ViewBindings.findChildViewById(rootView, id);
      if (tvBfr == null) {
        break missingId;
      }

      id = R.id.tv_body_type;
      TextView tvBodyType = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyType == null) {
        break missingId;
      }

      id = R.id.tv_body_type_tips;
      TextView tvBodyTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTypeTips == null) {
        break missingId;
      }

      // Lookup order only decides which id is reported: if tv_rom and type_body_color_arrow are
      // both absent, the message names tv_rom, and the arrow is never looked up.
      id = R.id.tv_rom;
      TextView tvRom = ViewBindings.findChildViewById(rootView, id);
      if (tvRom == null) {
        break missingId;
      }

      id = R.id.type_body_color_arrow;
      ImageView typeBodyColorArrow = ViewBindings.findChildViewById(rootView, id);
      if (typeBodyColorArrow == null) {
        break missingId;
      }

      return new ActivityBodyTypeDirectionsBinding((NestedScrollView) rootView, ivBodyType,
          rvBodyType, tvAllType, tvBfr, tvBodyType, tvBodyTypeTips, tvRom, typeBodyColorArrow);
    }
    // The message joins a fixed prefix with the resource name; a missing tv_bfr, for example,
    // gives the prefix followed by com.raltazo.iweight:id/tv_bfr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
