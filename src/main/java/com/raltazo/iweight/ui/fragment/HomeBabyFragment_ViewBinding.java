/*
 * Binds seven baby-mode text and image views into HomeBabyFragment's fields after the parent
 * binding has run, and clears them again in unbind. It sets no click listeners, so unbind only
 * nulls the fields before calling the parent.
 */
package com.raltazo.iweight.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.fragment.base.BaseFragment_ViewBinding;

public class HomeBabyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Nulled at the start of unbind; a null value means the bindings were already cleared.
   */
  private HomeBabyFragment target;

  public HomeBabyFragment_ViewBinding(HomeBabyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // class, so every id here must exist under the view passed in.
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvStepTips = Utils.findRequiredViewAsType(source, R.id.tv_step_tips, "field 'tvStepTips'", TextView.class);
    target.tvBabyData = Utils.findRequiredViewAsType(source, R.id.tv_baby_data, "field 'tvBabyData'", TextView.class);
    target.tvDataUnit = Utils.findRequiredViewAsType(source, R.id.tv_data_unit, "field 'tvDataUnit'", TextView.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
    target.tvBabyWeightTips = Utils.findRequiredViewAsType(source, R.id.tv_baby_weight_tips, "field 'tvBabyWeightTips'", TextView.class);
    target.tvWeighFinish = Utils.findRequiredViewAsType(source, R.id.tv_weight_finish, "field 'tvWeighFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeBabyFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before the fields makes any repeated unbind fail fast with the exception
    // above.
    this.target = null;

    target.tvStep = null;
    target.tvStepTips = null;
    target.tvBabyData = null;
    target.tvDataUnit = null;
    target.ivStep = null;
    target.tvBabyWeightTips = null;
    target.tvWeighFinish = null;

    // The parent's fields are cleared only after this class's own.
    super.unbind();
  }
}
