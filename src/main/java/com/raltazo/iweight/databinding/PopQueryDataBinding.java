/*
 * Binds the pop_query_data layout, rooted at a ConstraintLayout, to typed references for its
 * add-user button container, close icon, RecyclerView and several text views. Callers get an
 * instance from either inflate overload, which builds the view tree and passes it to bind, or call
 * bind directly on an existing tree. bind checks the ten required children in a fixed order. It
 * either returns a fully populated instance or throws, so an instance never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * Instances are immutable holders, and the private constructor leaves bind as the only way to
 * create one.
 */
public final class PopQueryDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddUser;

  @NonNull
  public final ImageView ivClosePop;

  @NonNull
  public final RecyclerView rvPopQueryData;

  @NonNull
  public final TextView tvAddUser;

  @NonNull
  public final TextView tvClearData;

  @NonNull
  public final TextView tvDataTips;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvPopData;

  @NonNull
  public final TextView tvPopUnit;

  @NonNull
  public final TextView tvSaveData;

  /**
   * Receives views that bind has already checked for null, in the order of its lookups.
   */
  private PopQueryDataBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAddUser,
      @NonNull ImageView ivClosePop, @NonNull RecyclerView rvPopQueryData,
      @NonNull TextView tvAddUser, @NonNull TextView tvClearData, @NonNull TextView tvDataTips,
      @NonNull TextView tvDataTitle, @NonNull TextView tvPopData, @NonNull TextView tvPopUnit,
      @NonNull TextView tvSaveData) {
    this.rootView = rootView;
    this.btnAddUser = btnAddUser;
    this.ivClosePop = ivClosePop;
    this.rvPopQueryData = rvPopQueryData;
    this.tvAddUser = tvAddUser;
    this.tvClearData = tvClearData;
    this.tvDataTips = tvDataTips;
    this.tvDataTitle = tvDataTitle;
    this.tvPopData = tvPopData;
    this.tvPopUnit = tvPopUnit;
    this.tvSaveData = tvSaveData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQueryDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a parent ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQueryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching is decided by attachToParent below; a
    // non-null parent still sizes the root's layout parameters.
    View root = inflater.inflate(R.layout.pop_query_data, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQueryDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this labelled block with id set to the failing ID, skipping
    // the return. Example: if tv_clear_data is absent but btn_add_user through tv_add_user are
    // present, id holds R.id.tv_clear_data when the block exits.
    missingId: {
      id = R.id.btn_add_user;
      LinearLayout btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) {
        break missingId;
      }

      id = R.id.iv_close_pop;
      ImageView ivClosePop = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePop == null) {
        break missingId;
      }

      id = R.id.rv_pop_query_data;
      RecyclerView rvPopQueryData = ViewBindings.findChildViewById(rootView, id);
      if (rvPopQueryData == null) {
        break missingId;
      }

      id = R.id.tv_add_user;
      TextView tvAddUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAddUser == null) {
        break missingId;
      }

      id = R.id.tv_clear_data;
      TextView tvClearData = ViewBindings.findChildViewById(rootView, id);
      if (tvClearData == null) {
        break missingId;
      }

      id = R.id.tv_data_tips;
      TextView tvDataTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTips == null) {
        break missingId;
      }

      id = R.id.tv_data_title;
      TextView tvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_pop_data;
      TextView tvPopData = ViewBindings.findChildViewById(rootView, id);
      if (tvPopData == null) {
        break missingId;
      }

      id = R.id.tv_pop_unit;
      TextView tvPopUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUnit == null) {
        break missingId;
      }

      id = R.id.tv_save_data;
      TextView tvSaveData = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveData == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new PopQueryDataBinding((ConstraintLayout) rootView, btnAddUser, ivClosePop,
          rvPopQueryData, tvAddUser, tvClearData, tvDataTips, tvDataTitle, tvPopData, tvPopUnit,
          tvSaveData);
    }
    // getResourceName yields the qualified form package:id/name, so the message reads like
    // "Missing required view with ID: com.raltazo.iweight:id/tv_clear_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
