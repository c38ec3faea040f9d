/*
 * Binds the adult home screen's views into HomeAdultFragment's fields after the parent binding has
 * run, and connects three clickable views to the fragment's single onClick handler. These are the
 * weighing-state icon, the history log row and the voice icon. Every lookup is a required one, so
 * a layout that lacks any of these ids, or gives one a different view type, fails at bind time
 * rather than later. unbind reverses the work in a fixed order: it clears the fragment fields,
 * then the listeners on the kept views, then the parent binding.
 */
package com.raltazo.iweight.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.fragment.base.BaseFragment_ViewBinding;

public class HomeAdultFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null only between construction and the first unbind; unbind relies on this to reject a
   * second call.
   */
  private HomeAdultFragment target;

  /**
   * The three View fields below exist only so their click listeners can be removed in unbind.
   */
  private View ivWeightingStateView;

  private View mLlHomeAdultHistoryLogView;

  private View mImgHomeAdultVoiceView;

  public HomeAdultFragment_ViewBinding(HomeAdultFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view cannot be cast to the requested
    // class.
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    // Clickable views are looked up once as plain View, cast for the fragment field, and kept raw
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_weighting_state, "field 'ivWeightingState' and method 'onClick'");
    target.ivWeightingState = Utils.castView(view, R.id.iv_weighting_state, "field 'ivWeightingState'", ImageView.class);
    ivWeightingStateView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick. The handler
    // receives the clicked view, so it can tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWeightData = Utils.findRequiredViewAsType(source, R.id.tv_weight_data, "field 'tvWeightData'", TextView.class);
    target.tvWeightStatus = Utils.findRequiredViewAsType(source, R.id.tv_weight_status, "field 'tvWeightStatus'", TextView.class);
    target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tvWeightUnit'", TextView.class);
    target.tvWeightTime = Utils.findRequiredViewAsType(source, R.id.tv_weight_time, "field 'tvWeightTime'", TextView.class);
    // Header and footer lists are bound as RecyclerView; their adapters are set up by the
    // fragment, not here.
    target.rvHomeHeader = Utils.findRequiredViewAsType(source, R.id.rv_home_header, "field 'rvHomeHeader'", RecyclerView.class);
    target.rvHomeFooter = Utils.findRequiredViewAsType(source, R.id.rv_home_footer, "field 'rvHomeFooter'", RecyclerView.class);
    target.ivSportMode = Utils.findRequiredViewAsType(source, R.id.sport_mode_icon_iv, "field 'ivSportMode'", ImageView.class);
    target.mTvHomeAdultHistoryLog = Utils.findRequiredViewAsType(source, R.id.tv_home_adult_history_log, "field 'mTvHomeAdultHistoryLog'", TextView.class);
    // The history row is cast to LinearLayout, so it must stay a LinearLayout in the layout or
    // binding fails.
    view = Utils.findRequiredView(source, R.id.ll_home_adult_history_log, "field 'mLlHomeAdultHistoryLog' and method 'onClick'");
    target.mLlHomeAdultHistoryLog = Utils.castView(view, R.id.ll_home_adult_history_log, "field 'mLlHomeAdultHistoryLog'", LinearLayout.class);
    mLlHomeAdultHistoryLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHomeAdultVsTime = Utils.findRequiredViewAsType(source, R.id.tv_home_adult_vs_time, "field 'mTvHomeAdultVsTime'", TextView.class);
    // The comparison block is cast to ConstraintLayout and has no listener, unlike its
    // neighbouring clickable views.
    target.mClHomeAdultVs = Utils.findRequiredViewAsType(source, R.id.cl_home_adult_vs, "field 'mClHomeAdultVs'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_home_adult_voice, "field 'mImgHomeAdultVoice' and method 'onClick'");
    target.mImgHomeAdultVoice = Utils.castView(view, R.id.img_home_adult_voice, "field 'mImgHomeAdultVoice'", ImageView.class);
    mImgHomeAdultVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so calling unbind twice
    // throws IllegalStateException.
    HomeAdultFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTemp = null;
    target.ivWeightingState = null;
    target.tvWeightData = null;
    target.tvWeightStatus = null;
    target.tvWeightUnit = null;
    target.tvWeightTime = null;
    target.rvHomeHeader = null;
    target.rvHomeFooter = null;
    target.ivSportMode = null;
    target.mTvHomeAdultHistoryLog = null;
    target.mLlHomeAdultHistoryLog = null;
    target.mTvHomeAdultVsTime = null;
    target.mClHomeAdultVs = null;
    target.mImgHomeAdultVoice = null;

    // Each kept view loses its listener before the reference is dropped, so the views no longer
    // call into the fragment.
    ivWeightingStateView.setOnClickListener(null);
    ivWeightingStateView = null;
    mLlHomeAdultHistoryLogView.setOnClickListener(null);
    mLlHomeAdultHistoryLogView = null;
    mImgHomeAdultVoiceView.setOnClickListener(null);
    mImgHomeAdultVoiceView = null;

    // Parent bindings are cleared only after this class's own fields and listeners.
    super.unbind();
  }
}
