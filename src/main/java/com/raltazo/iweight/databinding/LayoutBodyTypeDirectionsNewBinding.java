/*
 * Binds the views of layout_body_type_directions_new, whose root is a NestedScrollView, into one
 * object with a typed field per child. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up ten children by id and stops at the first one it cannot find, throwing with
 * that id's resource name. If all ten are found, it casts the root and passes every view to the
 * private constructor. Callers then reach the root through getRoot and the children through the
 * public fields.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * Instances come only from bind, so every public field below holds a view that was actually found
 * and none of them is null.
 */
public final class LayoutBodyTypeDirectionsNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower NestedScrollView type that bind
   * casts the root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBodyType;

  @NonNull
  public final LinearLayout llAdChildSuggest;

  @NonNull
  public final RecyclerView rvBodyType;

  @NonNull
  public final TextView tvAdChildSuggest;

  @NonNull
  public final TextView tvAdChildSuggestTitle;

  @NonNull
  public final TextView tvAllType;

  @NonNull
  public final TextView tvBfr;

  @NonNull
  public final TextView tvBodyType;

  @NonNull
  public final TextView tvRom;

  @NonNull
  public final ImageView typeBodyColorArrow;

  /**
   * Stores the views exactly as given without checking them, which is why only bind, after its
   * lookups, calls it.
   */
  private LayoutBodyTypeDirectionsNewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivBodyType, @NonNull LinearLayout llAdChildSuggest,
      @NonNull RecyclerView rvBodyType, @NonNull TextView tvAdChildSuggest,
      @NonNull TextView tvAdChildSuggestTitle, @NonNull TextView tvAllType, @NonNull TextView tvBfr,
      @NonNull TextView tvBodyType, @NonNull TextView tvRom,
      @NonNull ImageView typeBodyColorArrow) {
    this.rootView = rootView;
    this.ivBodyType = ivBodyType;
    this.llAdChildSuggest = llAdChildSuggest;
    this.rvBodyType = rvBodyType;
    this.tvAdChildSuggest = tvAdChildSuggest;
    this.tvAdChildSuggestTitle = tvAdChildSuggestTitle;
    this.tvAllType = tvAllType;
    this.tvBfr = tvBfr;
    this.tvBodyType = tvBodyType;
    this.tvRom = tvRom;
    this.typeBodyColorArrow = typeBodyColorArrow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBodyTypeDirectionsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and the returned
    // root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBodyTypeDirectionsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here. The
    // attach happens in the next step, and when attachToParent is true parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_body_type_directions_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes to bind after any attach, so a child that cannot be found throws only after
    // the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBodyTypeDirectionsNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup assigns id before searching, in this fixed order. For example, if iv_body_type
    // is found but ll_ad_child_suggest is not, id holds R.id.ll_ad_child_suggest when the block is
    // left, and the eight later ids are never searched.
    missingId: {
      id = R.id.iv_body_type;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its generic result is cast to ImageView by the assignment, so a view of another type
      // under this id throws ClassCastException instead of leaving the block.
      ImageView ivBodyType = ViewBindings.findChildViewById(rootView, id);
      if (ivBodyType == null) {
        break missingId;
      }

      id = R.id.ll_ad_child_suggest;
      LinearLayout llAdChildSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llAdChildSuggest == null) {
        break missingId;
      }

      id = R.id.rv_body_type;
      RecyclerView rvBodyType = ViewBindings.findChildViewById(rootView, id);
      if (rvBodyType == null) {
        break missingId;
      }

      id = R.id.tv_ad_child_suggest;
      TextView tvAdChildSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChildSuggest == null) {
        break missingId;
      }

      id = R.id.tv_ad_child_suggest_title;
      TextView tvAdChildSuggestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChildSuggestTitle == null) {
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

      // The root cast runs only after all ten lookups succeed, so a root that is not a
      // NestedScrollView fails here with ClassCastException rather than with the missing-view
      // message.
      return new LayoutBodyTypeDirectionsNewBinding((NestedScrollView) rootView, ivBodyType,
          llAdChildSuggest, rvBodyType, tvAdChildSuggest, tvAdChildSuggestTitle, tvAllType, tvBfr,
          tvBodyType, tvRom, typeBodyColorArrow);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so callers never receive a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
