/*
 * Binds the third share style's screen, whose root is a ScrollView holding two PhotoView images
 * with their labels, start, end and interval date labels, weight and fat reduction labels with
 * their values, two buttons, a tip, a ConstraintLayout and two included layouts: an action bar and
 * a header bound by ShareQrCodeViewBinding. inflate builds the layout and hands the root to bind,
 * which can also be called on a root inflated elsewhere. Unlike every other field, shareContent is
 * the root itself, so bind casts rather than searches for it, and it and rootView refer to one
 * object.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

import uk.co.senab.photoview.PhotoView;

public final class FragmentShareStyle3Binding implements ViewBinding {
  /**
   * Layout root returned by getRoot, and the same ScrollView that shareContent holds.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * PhotoView from the uk.co.senab.photoview library, held under its concrete type like beforeImg.
   */
  @NonNull
  public final PhotoView afterImg;

  @NonNull
  public final TextView afterText;

  @NonNull
  public final PhotoView beforeImg;

  @NonNull
  public final TextView beforeText;

  @NonNull
  public final Button createPic;

  @NonNull
  public final TextView dateInterval;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final Button exchangeImg;

  @NonNull
  public final TextView fatReduce;

  @NonNull
  public final TextView fatReduceValue;

  /**
   * Nested binding over the included action bar, built from its root view.
   */
  @NonNull
  public final ActionbarlayoutBinding ilShareActionbar;

  /**
   * Same object as rootView, set by bind from the root rather than by an id lookup.
   */
  @NonNull
  public final ScrollView shareContent;

  /**
   * Nested binding built from the included header view.
   */
  @NonNull
  public final ShareQrCodeViewBinding shareHeadView;

  /**
   * Found by the id share_style_3_info, whose spelling differs from this field's name.
   */
  @NonNull
  public final ConstraintLayout shareStyle3Info;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView weightReduce;

  @NonNull
  public final TextView weightReduceValue;

  private FragmentShareStyle3Binding(@NonNull ScrollView rootView, @NonNull PhotoView afterImg,
      @NonNull TextView afterText, @NonNull PhotoView beforeImg, @NonNull TextView beforeText,
      @NonNull Button createPic, @NonNull TextView dateInterval, @NonNull TextView endDate,
      @NonNull Button exchangeImg, @NonNull TextView fatReduce, @NonNull TextView fatReduceValue,
      @NonNull ActionbarlayoutBinding ilShareActionbar, @NonNull ScrollView shareContent,
      @NonNull ShareQrCodeViewBinding shareHeadView,
      @NonNull ConstraintLayout shareStyle3Info, @NonNull TextView startDate,
      @NonNull TextView tipText, @NonNull TextView weightReduce,
      @NonNull TextView weightReduceValue) {
    this.rootView = rootView;
    this.afterImg = afterImg;
    this.afterText = afterText;
    this.beforeImg = beforeImg;
    this.beforeText = beforeText;
    this.createPic = createPic;
    this.dateInterval = dateInterval;
    this.endDate = endDate;
    this.exchangeImg = exchangeImg;
    this.fatReduce = fatReduce;
    this.fatReduceValue = fatReduceValue;
    this.ilShareActionbar = ilShareActionbar;
    this.shareContent = shareContent;
    this.shareHeadView = shareHeadView;
    this.shareStyle3Info = shareStyle3Info;
    this.startDate = startDate;
    this.tipText = tipText;
    this.weightReduce = weightReduce;
    this.weightReduceValue = weightReduceValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root and not the parent;
    // the root is added by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_share_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareStyle3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first absent id, so the order of checks decides which id a failure
    // reports.
    missingId: {
      id = R.id.after_img;
      PhotoView afterImg = ViewBindings.findChildViewById(rootView, id);
      if (afterImg == null) {
        break missingId;
      }

      id = R.id.after_text;
      TextView afterText = ViewBindings.findChildViewById(rootView, id);
      if (afterText == null) {
        break missingId;
      }

      id = R.id.before_img;
      PhotoView beforeImg = ViewBindings.findChildViewById(rootView, id);
      if (beforeImg == null) {
        break missingId;
      }

      id = R.id.before_text;
      TextView beforeText = ViewBindings.findChildViewById(rootView, id);
      if (beforeText == null) {
        break missingId;
      }

      id = R.id.create_pic;
      Button createPic = ViewBindings.findChildViewById(rootView, id);
      if (createPic == null) {
        break missingId;
      }

      id = R.id.date_interval;
      TextView dateInterval = ViewBindings.findChildViewById(rootView, id);
      if (dateInterval == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.exchange_img;
      Button exchangeImg = ViewBindings.findChildViewById(rootView, id);
      if (exchangeImg == null) {
        break missingId;
      }

      id = R.id.fat_reduce;
      TextView fatReduce = ViewBindings.findChildViewById(rootView, id);
      if (fatReduce == null) {
        break missingId;
      }

      id = R.id.fat_reduce_value;
      TextView fatReduceValue = ViewBindings.findChildViewById(rootView, id);
      if (fatReduceValue == null) {
        break missingId;
      }

      id = R.id.il_share_actionbar;
      View ilShareActionbar = ViewBindings.findChildViewById(rootView, id);
      if (ilShareActionbar == null) {
        break missingId;
      }
      // The nested binding resolves the action bar's children from the included root found above.
      ActionbarlayoutBinding binding_ilShareActionbar = ActionbarlayoutBinding.bind(ilShareActionbar);

      // The root itself serves as share_content, so it is cast rather than looked up; a root that
      // is not a ScrollView throws ClassCastException here, before the remaining lookups run.
      ScrollView shareContent = (ScrollView) rootView;

      id = R.id.share_head_view;
      View shareHeadView = ViewBindings.findChildViewById(rootView, id);
      if (shareHeadView == null) {
        break missingId;
      }
      // ShareQrCodeViewBinding resolves the header's own children from the view found here.
      ShareQrCodeViewBinding binding_shareHeadView = ShareQrCodeViewBinding.bind(shareHeadView);

      id = R.id.share_style_3_info;
      ConstraintLayout shareStyle3Info = ViewBindings.findChildViewById(rootView, id);
      if (shareStyle3Info == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.weight_reduce;
      TextView weightReduce = ViewBindings.findChildViewById(rootView, id);
      if (weightReduce == null) {
        break missingId;
      }

      id = R.id.weight_reduce_value;
      TextView weightReduceValue = ViewBindings.findChildViewById(rootView, id);
      if (weightReduceValue == null) {
        break missingId;
      }

      // rootView and shareContent are passed as the same ScrollView, one cast above and one cast
      // here.
      return new FragmentShareStyle3Binding((ScrollView) rootView, afterImg, afterText, beforeImg,
          beforeText, createPic, dateInterval, endDate, exchangeImg, fatReduce, fatReduceValue,
          binding_ilShareActionbar, shareContent, binding_shareHeadView, shareStyle3Info, startDate,
          tipText, weightReduce, weightReduceValue);
    }
    // Example: if tip_text is absent, id still holds R.id.tip_text, so the exception message
    // carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
