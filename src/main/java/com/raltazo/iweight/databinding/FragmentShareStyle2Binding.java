/*
 * Holds references into the second share style's layout: a LinearLayout root with cancel,
 * immediately and select-date buttons, a WeightCurveView, a NestListView, labels for the date
 * interval, heaviest, lightest and target weights and a tip, a ScrollView, a ConstraintLayout and
 * an included header bound by ShareQrCodeViewBinding. inflate creates the layout and forwards its
 * root to bind, or bind is called on a root inflated elsewhere. bind looks up each required id in
 * a fixed order and fails at the first one absent; the object then only carries the found
 * references.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.NestListView;
import com.raltazo.iweight.ui.customview.WeightCurveView;

public final class FragmentShareStyle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  /**
   * Custom WeightCurveView, found and typed by its id like the standard widgets.
   */
  @NonNull
  public final WeightCurveView curve;

  /**
   * NestListView from the app's custom views, held by its concrete type so callers need no cast.
   */
  @NonNull
  public final NestListView dataListview;

  @NonNull
  public final TextView dateInterval;

  @NonNull
  public final TextView heaviestWeightNum;

  @NonNull
  public final Button immediatelyBtn;

  @NonNull
  public final TextView lightestWeightNum;

  @NonNull
  public final Button selectDate;

  @NonNull
  public final ConstraintLayout selectDateSpace;

  /**
   * ScrollView found under the root by id; here the root is a LinearLayout, so this is a child and
   * not the root itself.
   */
  @NonNull
  public final ScrollView shareContent;

  /**
   * Nested binding built from the included header view found under share_head_view.
   */
  @NonNull
  public final ShareQrCodeViewBinding shareHeadView;

  @NonNull
  public final TextView targetWeightNum;

  @NonNull
  public final TextView tip;

  private FragmentShareStyle2Binding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull WeightCurveView curve, @NonNull NestListView dataListview,
      @NonNull TextView dateInterval, @NonNull TextView heaviestWeightNum,
      @NonNull Button immediatelyBtn, @NonNull TextView lightestWeightNum,
      @NonNull Button selectDate, @NonNull ConstraintLayout selectDateSpace,
      @NonNull ScrollView shareContent, @NonNull ShareQrCodeViewBinding shareHeadView,
      @NonNull TextView targetWeightNum, @NonNull TextView tip) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.curve = curve;
    this.dataListview = dataListview;
    this.dateInterval = dateInterval;
    this.heaviestWeightNum = heaviestWeightNum;
    this.immediatelyBtn = immediatelyBtn;
    this.lightestWeightNum = lightestWeightNum;
    this.selectDate = selectDate;
    this.selectDateSpace = selectDateSpace;
    this.shareContent = shareContent;
    this.shareHeadView = shareHeadView;
    this.targetWeightNum = targetWeightNum;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; a caller that needs it attached adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind needs, since an
    // attaching inflate returns the parent; the manual addView below does the attaching and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareStyle2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in a fixed order and the block is left at the first absent view, so no later view
    // is looked up once one fails.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.curve;
      WeightCurveView curve = ViewBindings.findChildViewById(rootView, id);
      if (curve == null) {
        break missingId;
      }

      id = R.id.data_listview;
      NestListView dataListview = ViewBindings.findChildViewById(rootView, id);
      if (dataListview == null) {
        break missingId;
      }

      id = R.id.date_interval;
      TextView dateInterval = ViewBindings.findChildViewById(rootView, id);
      if (dateInterval == null) {
        break missingId;
      }

      id = R.id.heaviest_weight_num;
      TextView heaviestWeightNum = ViewBindings.findChildViewById(rootView, id);
      if (heaviestWeightNum == null) {
        break missingId;
      }

      id = R.id.immediately_btn;
      Button immediatelyBtn = ViewBindings.findChildViewById(rootView, id);
      if (immediatelyBtn == null) {
        break missingId;
      }

      id = R.id.lightest_weight_num;
      TextView lightestWeightNum = ViewBindings.findChildViewById(rootView, id);
      if (lightestWeightNum == null) {
        break missingId;
      }

      id = R.id.select_date;
      Button selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.select_date_space;
      ConstraintLayout selectDateSpace = ViewBindings.findChildViewById(rootView, id);
      if (selectDateSpace == null) {
        break missingId;
      }

      id = R.id.share_content;
      ScrollView shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_head_view;
      View shareHeadView = ViewBindings.findChildViewById(rootView, id);
      if (shareHeadView == null) {
        break missingId;
      }
      // ShareQrCodeViewBinding resolves the header's own children from the view found here.
      ShareQrCodeViewBinding binding_shareHeadView = ShareQrCodeViewBinding.bind(shareHeadView);

      id = R.id.target_weight_num;
      TextView targetWeightNum = ViewBindings.findChildViewById(rootView, id);
      if (targetWeightNum == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup; a root of another type
      // throws ClassCastException at this point.
      return new FragmentShareStyle2Binding((LinearLayout) rootView, cancel, curve, dataListview,
          dateInterval, heaviestWeightNum, immediatelyBtn, lightestWeightNum, selectDate,
          selectDateSpace, shareContent, binding_shareHeadView, targetWeightNum, tip);
    }
    // Example: if date_interval is absent, id still holds R.id.date_interval when the block is
    // left, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
