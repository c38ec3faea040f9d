/*
 * Connects ShareStyle2Fragment's fields to views in an inflated layout and sends clicks on three
 * buttons to its onClick, on top of the base class's bindings. The constructor runs super first
 * and then looks up each view by id. unbind reverses this and may run only once per instance.
 */
package com.raltazo.iweight.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.fragment.base.ShareBaseFragment_ViewBinding;
import com.raltazo.iweight.ui.customview.WeightCurveView;

public class ShareStyle2Fragment_ViewBinding extends ShareBaseFragment_ViewBinding {
  /**
   * Held so unbind can null the fragment's fields; unbind sets it to null, which is how a second
   * call is detected.
   */
  private ShareStyle2Fragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners; each holds the same
   * view stored in the matching fragment field.
   */
  private View view2131296458;

  private View view2131296644;

  private View view2131296325;

  @UiThread
  public ShareStyle2Fragment_ViewBinding(final ShareStyle2Fragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found as a plain View, then cast for the field and
    // stored for listener removal.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.dateInterval = Utils.findRequiredViewAsType(source, R.id.date_interval, "field 'dateInterval'", TextView.class);
    target.targetWeight = Utils.findRequiredViewAsType(source, R.id.target_weight_num, "field 'targetWeight'", TextView.class);
    target.lightestWeight = Utils.findRequiredViewAsType(source, R.id.lightest_weight_num, "field 'lightestWeight'", TextView.class);
    target.heaviestWeight = Utils.findRequiredViewAsType(source, R.id.heaviest_weight_num, "field 'heaviestWeight'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.data_listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.immediately_btn, "field 'immediatelyBtn' and method 'onClick'");
    target.immediatelyBtn = Utils.castView(view, R.id.immediately_btn, "field 'immediatelyBtn'", Button.class);
    view2131296458 = view;
    // The debouncing listener drops repeat clicks that come in quick succession; all three buttons
    // forward to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_date, "field 'selectDate' and method 'onClick'");
    target.selectDate = Utils.castView(view, R.id.select_date, "field 'selectDate'", Button.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel, "field 'cancelBtn'", Button.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.weightCurveView = Utils.findRequiredViewAsType(source, R.id.curve, "field 'weightCurveView'", WeightCurveView.class);
    // Kept as a plain View, so no cast or type check is applied.
    target.selectDateSpace = Utils.findRequiredView(source, R.id.select_date_space, "field 'selectDateSpace'");
  }

  @Override
  public void unbind() {
    ShareStyle2Fragment target = this.target;
    // A second unbind on the same instance fails here instead of touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateInterval = null;
    target.targetWeight = null;
    target.lightestWeight = null;
    target.heaviestWeight = null;
    target.listView = null;
    target.immediatelyBtn = null;
    target.selectDate = null;
    target.cancelBtn = null;
    target.weightCurveView = null;
    target.selectDateSpace = null;

    // Listeners are removed so the views no longer reference the anonymous classes that hold the
    // fragment.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    // Base fields are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
