/*
 * Links MyFragment to its layout for ButterKnife. The constructor finds each of the ten rows in
 * source, casts it to ConstraintLayout into the matching fragment field, and gives it a debouncing
 * click listener that forwards to MyFragment.onClick. Each clicked view is also kept here so
 * unbind can detach its listener. Base bindings are set up first in the constructor and released
 * last in unbind.
 */
package com.raltazo.iweight.fragment;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.fragment.base.BaseFragment_ViewBinding;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set back to null in unbind, which also marks the binding as cleared.
   */
  private MyFragment target;

  /**
   * Each of these click-view fields is kept only so unbind can remove the listener it attached.
   */
  private View myItemHeaderClickView;

  private View myItemUsersClickView;

  private View myItemReminderClickView;

  private View myItemUnitClickView;

  private View myItemDeviceClickView;

  private View myItemFeedbackClickView;

  private View myItemAboutUsClickView;

  private View myItemFitnessClickView;

  private View myItemFitbitClickView;

  private View myItemLogoutClickView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and puts this description in the
    // error. castView does the same if the view is not a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.my_item_header, "field 'my_item_header' and method 'onClick'");
    target.my_item_header = Utils.castView(view, R.id.my_item_header, "field 'my_item_header'", ConstraintLayout.class);
    myItemHeaderClickView = view;
    // The debouncing listener passes one click through to the fragment and ignores rapid repeat
    // taps that follow it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The users row and each row below get the same lookup, cast, store and forwarding steps as
    // the header.
    view = Utils.findRequiredView(source, R.id.my_item_users, "field 'my_item_users' and method 'onClick'");
    target.my_item_users = Utils.castView(view, R.id.my_item_users, "field 'my_item_users'", ConstraintLayout.class);
    myItemUsersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_item_reminder, "field 'my_item_reminder' and method 'onClick'");
    target.my_item_reminder = Utils.castView(view, R.id.my_item_reminder, "field 'my_item_reminder'", ConstraintLayout.class);
    myItemReminderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_item_unit, "field 'my_item_unit' and method 'onClick'");
    target.my_item_unit = Utils.castView(view, R.id.my_item_unit, "field 'my_item_unit'", ConstraintLayout.class);
    myItemUnitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_item_device, "field 'my_item_device' and method 'onClick'");
    target.my_item_device = Utils.castView(view, R.id.my_item_device, "field 'my_item_device'", ConstraintLayout.class);
    myItemDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_item_feedback, "field 'my_item_feedback' and method 'onClick'");
    target.my_item_feedback = Utils.castView(view, R.id.my_item_feedback, "field 'my_item_feedback'", ConstraintLayout.class);
    myItemFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_item_about_us, "field 'my_item_about_us' and method 'onClick'");
    target.my_item_about_us = Utils.castView(view, R.id.my_item_about_us, "field 'my_item_about_us'", ConstraintLayout.class);
    myItemAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fitness and Fitbit rows are bound here even when the fragment later hides them.
    view = Utils.findRequiredView(source, R.id.my_item_fitness, "field 'my_item_fitness' and method 'onClick'");
    target.my_item_fitness = Utils.castView(view, R.id.my_item_fitness, "field 'my_item_fitness'", ConstraintLayout.class);
    myItemFitnessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_item_fitbit, "field 'my_item_fitbit' and method 'onClick'");
    target.my_item_fitbit = Utils.castView(view, R.id.my_item_fitbit, "field 'my_item_fitbit'", ConstraintLayout.class);
    myItemFitbitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_item_logout, "field 'my_item_logout' and method 'onClick'");
    target.my_item_logout = Utils.castView(view, R.id.my_item_logout, "field 'my_item_logout'", ConstraintLayout.class);
    myItemLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is released.
    target.my_item_header = null;
    target.my_item_users = null;
    target.my_item_reminder = null;
    target.my_item_unit = null;
    target.my_item_device = null;
    target.my_item_feedback = null;
    target.my_item_about_us = null;
    target.my_item_fitness = null;
    target.my_item_fitbit = null;
    target.my_item_logout = null;

    // Removing the listeners stops the views from keeping a reference that reaches the fragment.
    myItemHeaderClickView.setOnClickListener(null);
    myItemHeaderClickView = null;
    myItemUsersClickView.setOnClickListener(null);
    myItemUsersClickView = null;
    myItemReminderClickView.setOnClickListener(null);
    myItemReminderClickView = null;
    myItemUnitClickView.setOnClickListener(null);
    myItemUnitClickView = null;
    myItemDeviceClickView.setOnClickListener(null);
    myItemDeviceClickView = null;
    myItemFeedbackClickView.setOnClickListener(null);
    myItemFeedbackClickView = null;
    myItemAboutUsClickView.setOnClickListener(null);
    myItemAboutUsClickView = null;
    myItemFitnessClickView.setOnClickListener(null);
    myItemFitnessClickView = null;
    myItemFitbitClickView.setOnClickListener(null);
    myItemFitbitClickView = null;
    myItemLogoutClickView.setOnClickListener(null);
    myItemLogoutClickView = null;

    // The base is released last, the reverse of the order in which the constructor bound it.
    super.unbind();
  }
}
