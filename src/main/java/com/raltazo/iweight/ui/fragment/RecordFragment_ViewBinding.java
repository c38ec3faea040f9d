/*
 * Wires RecordFragment's layout into its fields once the parent class has bound the shared title
 * views. The constructor runs when the fragment's view exists, and it needs every listed id to be
 * present in that view. unbind reverses the work: it nulls the fragment's fields, detaches the
 * radio listeners, then lets the parent clear its own views. The same four button views that the
 * constructor stores are read back in unbind, so the two methods must stay in step.
 */
package com.raltazo.iweight.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.MyGridView;
import com.raltazo.iweight.ui.fragment.base.BaseFragment_ViewBinding;

/**
 * Binds RecordFragment's grid, stubs and period buttons on top of BaseFragment's title views; a
 * click on any of the four period buttons goes to onRadioCheckedChanged.
 */
public class RecordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RecordFragment target;

  /**
   * Holds the four period buttons so that unbind can detach the same listeners the constructor
   * attached.
   */
  private View[] radioViews;

  @UiThread
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.clRecordItem = Utils.findRequiredViewAsType(source, R.id.cl_record_item, "field 'clRecordItem'", ConstraintLayout.class);
    target.gvRecord = Utils.findRequiredViewAsType(source, R.id.gv_record, "field 'gvRecord'", MyGridView.class);
    target.vsLoadingData = Utils.findRequiredViewAsType(source, R.id.vs_loading_data, "field 'vsLoadingData'", ViewStub.class);
    target.vsHistoryChart = Utils.findRequiredViewAsType(source, R.id.vs_history_chart, "field 'vsHistoryChart'", ViewStub.class);
    target.vsBabyNoContent = Utils.findRequiredViewAsType(source, R.id.vs_baby_no_content, "field 'vsBabyNoContent'", ViewStub.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    target.tvRecordLoading = Utils.findRequiredViewAsType(source, R.id.tv_record_loading, "field 'tvRecordLoading'", TextView.class);
    // The order of the ids only sets the order in radioViews; every button gets the same handler.
    int[] ids = {R.id.rb_day, R.id.rb_year, R.id.rb_month, R.id.rb_week};
    radioViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Butterknife's findRequiredView throws if the id is absent, so a layout without any one of
      // these buttons fails at bind time rather than on click.
      View view = Utils.findRequiredView(source, ids[i], "method 'onRadioCheckedChanged'");
      radioViews[i] = view;
      // The debouncing listener drops rapid repeat clicks, so one tap makes at most one call to
      // onRadioCheckedChanged.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is cast to RadioButton before being passed on, so the handler
          // receives whichever of the four was tapped.
          target.onRadioCheckedChanged(Utils.castParam(p0, "doClick", 0, "onRadioCheckedChanged", 0, RadioButton.class));
        }
      });
    }
  }

  @Override
  public void unbind() {
    RecordFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRecordItem = null;
    target.gvRecord = null;
    target.vsLoadingData = null;
    target.vsHistoryChart = null;
    target.vsBabyNoContent = null;
    target.rgHistory = null;
    target.tvRecordLoading = null;
    for (View view : radioViews) {
      view.setOnClickListener(null);
    }
    radioViews = null;

    // The parent is unbound last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
