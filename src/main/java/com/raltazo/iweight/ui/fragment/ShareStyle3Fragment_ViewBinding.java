/*
 * Connects ShareStyle3Fragment's annotated fields to views in an inflated layout and sends clicks
 * on the swap, create and back views to its onClick, on top of the base class's bindings. The
 * constructor fills every field. unbind clears the fields, detaches the three listeners and then
 * releases the base bindings, and it may run only once.
 */
package com.raltazo.iweight.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.fragment.base.ShareBaseFragment_ViewBinding;

public class ShareStyle3Fragment_ViewBinding extends ShareBaseFragment_ViewBinding {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private ShareStyle3Fragment target;

  /**
   * These three fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131296406;

  private View view2131296364;

  private View view2131296516;

  @UiThread
  public ShareStyle3Fragment_ViewBinding(final ShareStyle3Fragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view before it is cast and stored.
    View view;
    target.beforeImg = Utils.findRequiredViewAsType(source, R.id.before_img, "field 'beforeImg'", ImageView.class);
    target.afterImg = Utils.findRequiredViewAsType(source, R.id.after_img, "field 'afterImg'", ImageView.class);
    // Found as a plain View first, so the same object serves as the field, the listener target and
    // the stored reference; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.exchange_img, "field 'exchangeImg' and method 'onClick'");
    target.exchangeImg = Utils.castView(view, R.id.exchange_img, "field 'exchangeImg'", Button.class);
    view2131296406 = view;
    // The debouncing listener ignores rapid repeat clicks; each of the three listeners forwards to
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup throws if the id is missing from source or the view has the wrong class, and the
    // quoted text names the field in the message.
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_pic, "field 'createPic' and method 'onClick'");
    target.createPic = Utils.castView(view, R.id.create_pic, "field 'createPic'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
    target.dateInterval = Utils.findRequiredViewAsType(source, R.id.date_interval, "field 'dateInterval'", TextView.class);
    target.weightReduce = Utils.findRequiredViewAsType(source, R.id.weight_reduce, "field 'weightReduce'", TextView.class);
    target.weightReduceValue = Utils.findRequiredViewAsType(source, R.id.weight_reduce_value, "field 'weightReduceValue'", TextView.class);
    target.fatReduce = Utils.findRequiredViewAsType(source, R.id.fat_reduce, "field 'fatReduce'", TextView.class);
    target.fatReduceValue = Utils.findRequiredViewAsType(source, R.id.fat_reduce_value, "field 'fatReduceValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_actionbar_back, "field 'backBtn' and method 'onClick'");
    // backBtn is declared as a View, so it is assigned without a cast.
    target.backBtn = view;
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View lookup, with no type check.
    target.titleView = Utils.findRequiredView(source, R.id.il_share_actionbar, "field 'titleView'");
  }

  @Override
  public void unbind() {
    ShareStyle3Fragment target = this.target;
    // Rejects a second unbind instead of clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beforeImg = null;
    target.afterImg = null;
    target.exchangeImg = null;
    target.startDate = null;
    target.endDate = null;
    target.createPic = null;
    target.tipText = null;
    target.dateInterval = null;
    target.weightReduce = null;
    target.weightReduceValue = null;
    target.fatReduce = null;
    target.fatReduceValue = null;
    target.backBtn = null;
    target.titleView = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
