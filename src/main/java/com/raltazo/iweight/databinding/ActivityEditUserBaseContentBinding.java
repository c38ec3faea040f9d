/*
 * Wraps activity_edit_user_base_content, a ConstraintLayout form with plain views and four
 * included rows. bind finds each child by id in field order. It binds three rows through
 * LayoutMyItemsBinding and the name row through LayoutEditUserNameItemBinding, each right after
 * its root view is found, so the holder exposes nested bindings for them. The athlete-mode row is
 * kept as a plain ConstraintLayout, while the SwitchCompat and the tip TextView are held as
 * separate fields. Any absent id stops bind with a NullPointerException naming it, and a returned
 * binding has all ten fields set.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityEditUserBaseContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView athleteModeTipTv;

  @NonNull
  public final Button btnEditUserQuery;

  /**
   * Stored as a ConstraintLayout, not a nested binding, so views inside it are not exposed through
   * this field.
   */
  @NonNull
  public final ConstraintLayout editUserItemAthleteMode;

  @NonNull
  public final LayoutMyItemsBinding editUserItemBirthday;

  @NonNull
  public final LayoutMyItemsBinding editUserItemHeight;

  /**
   * Uses a different binding type from the other three rows, so its inner fields differ from
   * theirs.
   */
  @NonNull
  public final LayoutEditUserNameItemBinding editUserItemName;

  /**
   * Birthday, height and target share one binding type and differ only by which included view was
   * bound.
   */
  @NonNull
  public final LayoutMyItemsBinding editUserItemTarget;

  @NonNull
  public final LinearLayout llEditUserBaseTop;

  /**
   * Typed as appcompat's SwitchCompat, so a framework Switch under this id would fail the cast at
   * the assignment in bind.
   */
  @NonNull
  public final SwitchCompat switchAthleteMode;

  @NonNull
  public final TextView text2;

  private ActivityEditUserBaseContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView athleteModeTipTv, @NonNull Button btnEditUserQuery,
      @NonNull ConstraintLayout editUserItemAthleteMode,
      @NonNull LayoutMyItemsBinding editUserItemBirthday,
      @NonNull LayoutMyItemsBinding editUserItemHeight,
      @NonNull LayoutEditUserNameItemBinding editUserItemName,
      @NonNull LayoutMyItemsBinding editUserItemTarget, @NonNull LinearLayout llEditUserBaseTop,
      @NonNull SwitchCompat switchAthleteMode, @NonNull TextView text2) {
    this.rootView = rootView;
    this.athleteModeTipTv = athleteModeTipTv;
    this.btnEditUserQuery = btnEditUserQuery;
    this.editUserItemAthleteMode = editUserItemAthleteMode;
    this.editUserItemBirthday = editUserItemBirthday;
    this.editUserItemHeight = editUserItemHeight;
    this.editUserItemName = editUserItemName;
    this.editUserItemTarget = editUserItemTarget;
    this.llEditUserBaseTop = llEditUserBaseTop;
    this.switchAthleteMode = switchAthleteMode;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserBaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserBaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching false and then calling addView keeps bind working on the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_user_base_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserBaseContentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id naming it.
    int id;
    missingId: {
      // Order matters for the message. If athlete_mode_tip_tv and text2 are both absent, the
      // exception names athlete_mode_tip_tv and no later lookup runs.
      id = R.id.athlete_mode_tip_tv;
      TextView athleteModeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (athleteModeTipTv == null) {
        break missingId;
      }

      id = R.id.btn_edit_user_query;
      Button btnEditUserQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnEditUserQuery == null) {
        break missingId;
      }

      id = R.id.edit_user_item_athlete_mode;
      ConstraintLayout editUserItemAthleteMode = ViewBindings.findChildViewById(rootView, id);
      if (editUserItemAthleteMode == null) {
        break missingId;
      }

      id = R.id.edit_user_item_birthday;
      // Kept as a View because the nested bind decides the included root's type.
      View editUserItemBirthday = ViewBindings.findChildViewById(rootView, id);
      if (editUserItemBirthday == null) {
        break missingId;
      }
      // Binds the included row at once; if the row's own children are missing, that nested
      // exception is thrown before height, name or target are looked up.
      LayoutMyItemsBinding binding_editUserItemBirthday = LayoutMyItemsBinding.bind(editUserItemBirthday);

      id = R.id.edit_user_item_height;
      View editUserItemHeight = ViewBindings.findChildViewById(rootView, id);
      if (editUserItemHeight == null) {
        break missingId;
      }
      LayoutMyItemsBinding binding_editUserItemHeight = LayoutMyItemsBinding.bind(editUserItemHeight);

      id = R.id.edit_user_item_name;
      View editUserItemName = ViewBindings.findChildViewById(rootView, id);
      if (editUserItemName == null) {
        break missingId;
      }
      // The name row is the only included row bound with LayoutEditUserNameItemBinding instead of
      // LayoutMyItemsBinding.
      LayoutEditUserNameItemBinding binding_editUserItemName = LayoutEditUserNameItemBinding.bind(editUserItemName);

      id = R.id.edit_user_item_target;
      View editUserItemTarget = ViewBindings.findChildViewById(rootView, id);
      if (editUserItemTarget == null) {
        break missingId;
      }
      LayoutMyItemsBinding binding_editUserItemTarget = LayoutMyItemsBinding.bind(editUserItemTarget);

      id = R.id.ll_edit_user_base_top;
      LinearLayout llEditUserBaseTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditUserBaseTop == null) {
        break missingId;
      }

      id = R.id.switch_athlete_mode;
      SwitchCompat switchAthleteMode = ViewBindings.findChildViewById(rootView, id);
      if (switchAthleteMode == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Reached once all ten lookups and four nested binds succeeded. The root cast happens only
      // now, so missing views are reported before a root type mismatch.
      return new ActivityEditUserBaseContentBinding((ConstraintLayout) rootView, athleteModeTipTv,
          btnEditUserQuery, editUserItemAthleteMode, binding_editUserItemBirthday,
          binding_editUserItemHeight, binding_editUserItemName, binding_editUserItemTarget,
          llEditUserBaseTop, switchAthleteMode, text2);
    }
    // id holds the last one assigned, for example com.raltazo.iweight:id/text2 when only text2 is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
