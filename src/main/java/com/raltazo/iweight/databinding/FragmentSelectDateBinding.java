/*
 * Wraps the select-date screen's view tree: a LinearLayout root with two date labels, buttons to
 * set each date, a compare button, a list, a calendar view and an included action bar. Callers
 * either call inflate, which creates the layout and hands its root to bind, or pass an already
 * inflated root straight to bind. bind resolves every child once, in a fixed order, and the
 * resulting object only holds those references, so reading its fields later costs no further
 * lookups.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.ShareStyle2Calendar;

public final class FragmentSelectDateBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the view it is given to this type to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beginDate;

  @NonNull
  public final Button compareBtn;

  @NonNull
  public final TextView endDate;

  /**
   * Holds a nested binding over the included action bar rather than its raw view.
   */
  @NonNull
  public final ActionbarlayoutBinding ilShareActionbar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button setBeginDate;

  @NonNull
  public final Button setEndDate;

  @NonNull
  public final ShareStyle2Calendar shareStyle2Calendar;

  private FragmentSelectDateBinding(@NonNull LinearLayout rootView, @NonNull TextView beginDate,
      @NonNull Button compareBtn, @NonNull TextView endDate,
      @NonNull ActionbarlayoutBinding ilShareActionbar, @NonNull ListView listView,
      @NonNull Button setBeginDate, @NonNull Button setEndDate,
      @NonNull ShareStyle2Calendar shareStyle2Calendar) {
    this.rootView = rootView;
    this.beginDate = beginDate;
    this.compareBtn = compareBtn;
    this.endDate = endDate;
    this.ilShareActionbar = ilShareActionbar;
    this.listView = listView;
    this.setBeginDate = setBeginDate;
    this.setEndDate = setEndDate;
    this.shareStyle2Calendar = shareStyle2Calendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand below, because an attaching
    // inflate returns the parent instead of the layout root that bind needs; passing the parent
    // still lets the root take its layout params.
    View root = inflater.inflate(R.layout.fragment_select_date, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order and stop at the first absent view, so only that one id is reported
    // even if several are missing.
    missingId: {
      id = R.id.begin_date;
      TextView beginDate = ViewBindings.findChildViewById(rootView, id);
      if (beginDate == null) {
        break missingId;
      }

      id = R.id.compare_btn;
      Button compareBtn = ViewBindings.findChildViewById(rootView, id);
      if (compareBtn == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.il_share_actionbar;
      View ilShareActionbar = ViewBindings.findChildViewById(rootView, id);
      if (ilShareActionbar == null) {
        break missingId;
      }
      // Only the included view's root is located here; the nested binding then resolves the action
      // bar's children from it.
      ActionbarlayoutBinding binding_ilShareActionbar = ActionbarlayoutBinding.bind(ilShareActionbar);

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.set_begin_date;
      Button setBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (setBeginDate == null) {
        break missingId;
      }

      id = R.id.set_end_date;
      Button setEndDate = ViewBindings.findChildViewById(rootView, id);
      if (setEndDate == null) {
        break missingId;
      }

      id = R.id.share_style2_calendar;
      ShareStyle2Calendar shareStyle2Calendar = ViewBindings.findChildViewById(rootView, id);
      if (shareStyle2Calendar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException even after
      // every lookup has passed.
      return new FragmentSelectDateBinding((LinearLayout) rootView, beginDate, compareBtn, endDate,
          binding_ilShareActionbar, listView, setBeginDate, setEndDate, shareStyle2Calendar);
    }
    // id still holds the last id tried, which is the one that failed; its resource name, such as
    // one ending in ":id/end_date", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
