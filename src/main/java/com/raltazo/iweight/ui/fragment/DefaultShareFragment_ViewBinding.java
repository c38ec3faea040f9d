/*
 * Binds the share screen's views from a layout root into DefaultShareFragment's fields and wires
 * two image buttons to the fragment's onClick, then undoes all of it in unbind. The constructor
 * runs the parent binding first and then looks up each view by id. A missing id or a wrong view
 * type makes the required-view lookups throw, so the layout and these fields must stay in step.
 * The two clickable views are also kept here so unbind can detach their listeners after the
 * fragment fields are cleared.
 */
package com.raltazo.iweight.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.fragment.base.ShareBaseFragment_ViewBinding;

public class DefaultShareFragment_ViewBinding extends ShareBaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value marks this binding as
   * already released.
   */
  private DefaultShareFragment target;

  /**
   * Raw view reference kept only so unbind can remove its click listener.
   */
  private View compareWeightVisibleView;

  private View compareUserVisibleView;

  public DefaultShareFragment_ViewBinding(DefaultShareFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.shapeImg = Utils.findRequiredViewAsType(source, R.id.shape_style_img, "field 'shapeImg'", ImageView.class);
    target.shapeText = Utils.findRequiredViewAsType(source, R.id.shape_style_text, "field 'shapeText'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    target.compareWeight = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'compareWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.compare_weight_visible, "field 'compareWeightVisible' and method 'onClick'");
    target.compareWeightVisible = Utils.castView(view, R.id.compare_weight_visible, "field 'compareWeightVisible'", ImageView.class);
    compareWeightVisibleView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together. Both buttons
    // forward to the same onClick, which has to tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.compareUser = Utils.findRequiredViewAsType(source, R.id.compare_user_text, "field 'compareUser'", TextView.class);
    // compareUserView is bound as a plain View with no cast, so any view type under this id is
    // accepted.
    target.compareUserView = Utils.findRequiredView(source, R.id.compare_user, "field 'compareUserView'");
    view = Utils.findRequiredView(source, R.id.compare_user_visible, "field 'compareUserVisible' and method 'onClick'");
    target.compareUserVisible = Utils.castView(view, R.id.compare_user_visible, "field 'compareUserVisible'", ImageView.class);
    compareUserVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // unbind throws instead of touching a released fragment.
    DefaultShareFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.shapeImg = null;
    target.shapeText = null;
    target.grade = null;
    target.compareWeight = null;
    target.compareWeightVisible = null;
    target.compareUser = null;
    target.compareUserView = null;
    target.compareUserVisible = null;
    target.gridView = null;

    // Listeners are removed so the detached views no longer hold a path back to the fragment.
    compareWeightVisibleView.setOnClickListener(null);
    compareWeightVisibleView = null;
    compareUserVisibleView.setOnClickListener(null);
    compareUserVisibleView = null;

    // The parent's unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
