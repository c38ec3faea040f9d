/*
 * Binds the share_style2_calendar_layout layout, a LinearLayout, to typed references for a
 * HeightAdaptiveViewPager, a date TextView, next and previous Buttons and a week GridView. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks up each of the five
 * children in a fixed order and returns an instance only when all are present. Otherwise it throws
 * a NullPointerException whose message carries the missing view's resource name.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.HeightAdaptiveViewPager;

public final class ShareStyle2CalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeightAdaptiveViewPager calendarViewpager;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button next;

  @NonNull
  public final Button previous;

  @NonNull
  public final GridView week;

  private ShareStyle2CalendarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HeightAdaptiveViewPager calendarViewpager, @NonNull TextView date,
      @NonNull Button next, @NonNull Button previous, @NonNull GridView week) {
    this.rootView = rootView;
    this.calendarViewpager = calendarViewpager;
    this.date = date;
    this.next = next;
    this.previous = previous;
    this.week = week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareStyle2CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareStyle2CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent contributes layout parameters, and the
    // addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.share_style2_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareStyle2CalendarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it names the first view not found; for
    // example, if both next and previous are missing, the exception names next.
    missingId: {
      id = R.id.calendar_viewpager;
      HeightAdaptiveViewPager calendarViewpager = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewpager == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      Button previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.week;
      GridView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ShareStyle2CalendarLayoutBinding((LinearLayout) rootView, calendarViewpager, date,
          next, previous, week);
    }
    // getResourceName turns the integer ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
