/*
 * Binds the edit-user screen's views from a source view into fields of an EditUserBaseActivity and
 * sends clicks on five of them to the activity's single onClick method. The constructor looks up
 * each view by id, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps its own reference, so that unbind can detach the listener after the target's
 * fields are cleared. unbind may run only once; it clears the target's fields, removes the five
 * listeners, then calls the parent unbind.
 */
package com.raltazo.iweight.ui.base;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.CircleImageView;

public class EditUserBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditUserBaseActivity target;

  private View view7f0800ca;

  private View view7f0800c7;

  private View view7f0800c6;

  private View view7f0800c8;

  private View view7f0800c9;

  public EditUserBaseActivity_ViewBinding(EditUserBaseActivity target) {
    // The window's decor view is used as the search root, so the activity's layout must already be
    // set; a required id that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserBaseActivity_ViewBinding(final EditUserBaseActivity target, View source) {
    // The parent binding attaches the base activity's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.civ_act_edit_user_base_photo, "field 'civActEditUserBasePhoto' and method 'onClick'");
    target.civActEditUserBasePhoto = Utils.castView(view, R.id.civ_act_edit_user_base_photo, "field 'civActEditUserBasePhoto'", CircleImageView.class);
    // This reference is kept so unbind can remove the listener even after the target's field has
    // been nulled.
    view7f0800c7 = view;
    // A DebouncingOnClickListener ignores further clicks that arrive before the previous click has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same target.onClick, so that method must branch on
        // the id of p0.
        target.onClick(p0);
      }
    });
    // The sex radio group, the name item and the athlete-mode item are bound without click
    // listeners.
    target.rgActEditUserBaseSex = Utils.findRequiredViewAsType(source, R.id.rg_act_edit_user_base_sex, "field 'rgActEditUserBaseSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_user_query, "field 'btnEditUserQuery' and method 'onClick'");
    target.btnEditUserQuery = Utils.castView(view, R.id.btn_edit_user_query, "field 'btnEditUserQuery'", Button.class);
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editUserItemName = Utils.findRequiredViewAsType(source, R.id.edit_user_item_name, "field 'editUserItemName'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_user_item_birthday, "field 'editUserItemBirthday' and method 'onClick'");
    target.editUserItemBirthday = Utils.castView(view, R.id.edit_user_item_birthday, "field 'editUserItemBirthday'", ConstraintLayout.class);
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_item_height, "field 'editUserItemHeight' and method 'onClick'");
    target.editUserItemHeight = Utils.castView(view, R.id.edit_user_item_height, "field 'editUserItemHeight'", ConstraintLayout.class);
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_item_target, "field 'editUserItemTarget' and method 'onClick'");
    target.editUserItemTarget = Utils.castView(view, R.id.edit_user_item_target, "field 'editUserItemTarget'", ConstraintLayout.class);
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editUserItemAthleteMode = Utils.findRequiredViewAsType(source, R.id.edit_user_item_athlete_mode, "field 'editUserItemAthleteMode'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    EditUserBaseActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civActEditUserBasePhoto = null;
    target.rgActEditUserBaseSex = null;
    target.btnEditUserQuery = null;
    target.editUserItemName = null;
    target.editUserItemBirthday = null;
    target.editUserItemHeight = null;
    target.editUserItemTarget = null;
    target.editUserItemAthleteMode = null;

    // Removing the listeners stops the stored views from holding anonymous listeners that
    // reference the old activity.
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;

    super.unbind();
  }
}
