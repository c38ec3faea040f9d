/*
 * Maps the analysisdata_child_layout_new layout onto thirteen typed child fields plus its
 * LinearLayout root. Either inflate overload leads into bind, which resolves each child in
 * declaration order. bind stops at the first absent child with a NullPointerException carrying
 * that id's resource name. The children are an ImageView, a LinearLayout, a ConstraintLayout, a
 * SubsectionView, a ScrollView and eight TextViews, and each lookup's target type must match the
 * class the layout declares at that id.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.SubsectionView;

public final class AnalysisdataChildLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdChildLogo;

  @NonNull
  public final LinearLayout llAdChildLogoTitle;

  @NonNull
  public final ConstraintLayout llAdChildValueTitle;

  @NonNull
  public final SubsectionView subsectionView;

  @NonNull
  public final ScrollView svSuggest;

  @NonNull
  public final TextView tvAdChildExplain;

  @NonNull
  public final TextView tvAdChildName;

  @NonNull
  public final TextView tvAdChildStatus;

  @NonNull
  public final TextView tvAdChildSuggest;

  @NonNull
  public final TextView tvAdChildSuggestTitle;

  @NonNull
  public final TextView tvAdChildValue;

  @NonNull
  public final TextView tvAdChildValueBig;

  @NonNull
  public final TextView tvAdChildValueBigUnit;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private AnalysisdataChildLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdChildLogo, @NonNull LinearLayout llAdChildLogoTitle,
      @NonNull ConstraintLayout llAdChildValueTitle, @NonNull SubsectionView subsectionView,
      @NonNull ScrollView svSuggest, @NonNull TextView tvAdChildExplain,
      @NonNull TextView tvAdChildName, @NonNull TextView tvAdChildStatus,
      @NonNull TextView tvAdChildSuggest, @NonNull TextView tvAdChildSuggestTitle,
      @NonNull TextView tvAdChildValue, @NonNull TextView tvAdChildValueBig,
      @NonNull TextView tvAdChildValueBigUnit) {
    this.rootView = rootView;
    this.ivAdChildLogo = ivAdChildLogo;
    this.llAdChildLogoTitle = llAdChildLogoTitle;
    this.llAdChildValueTitle = llAdChildValueTitle;
    this.subsectionView = subsectionView;
    this.svSuggest = svSuggest;
    this.tvAdChildExplain = tvAdChildExplain;
    this.tvAdChildName = tvAdChildName;
    this.tvAdChildStatus = tvAdChildStatus;
    this.tvAdChildSuggest = tvAdChildSuggest;
    this.tvAdChildSuggestTitle = tvAdChildSuggestTitle;
    this.tvAdChildValue = tvAdChildValue;
    this.tvAdChildValueBig = tvAdChildValueBig;
    this.tvAdChildValueBigUnit = tvAdChildValueBigUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalysisdataChildLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalysisdataChildLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent, when given, only shapes the root's layout
    // parameters. The conditional addView below does the attaching and needs parent non-null.
    View root = inflater.inflate(R.layout.analysisdata_child_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalysisdataChildLayoutNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Thirteen lookups run top to bottom, and each assigns id first. A break therefore leaves id
    // equal to the lookup that returned null, for example R.id.tv_ad_child_value_big when that is
    // the first absent view.
    missingId: {
      id = R.id.iv_ad_child_logo;
      ImageView ivAdChildLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdChildLogo == null) {
        break missingId;
      }

      id = R.id.ll_ad_child_logo_title;
      // Container views such as this LinearLayout are bound like leaf views; their own children
      // are still looked up separately from rootView.
      LinearLayout llAdChildLogoTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAdChildLogoTitle == null) {
        break missingId;
      }

      id = R.id.ll_ad_child_value_title;
      // The generic lookup casts at this assignment, so a view of another class at this id throws
      // ClassCastException instead of taking the missing-view path.
      ConstraintLayout llAdChildValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAdChildValueTitle == null) {
        break missingId;
      }

      id = R.id.subsection_view;
      SubsectionView subsectionView = ViewBindings.findChildViewById(rootView, id);
      if (subsectionView == null) {
        break missingId;
      }

      id = R.id.sv_suggest;
      // Lookups search the whole subtree under rootView, so tv_ad_child_suggest is found later
      // even when it is nested inside another bound view such as this ScrollView.
      ScrollView svSuggest = ViewBindings.findChildViewById(rootView, id);
      if (svSuggest == null) {
        break missingId;
      }

      id = R.id.tv_ad_child_explain;
      TextView tvAdChildExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChildExplain == null) {
        break missingId;
      }

      id = R.id.tv_ad_child_name;
      TextView tvAdChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChildName == null) {
        break missingId;
      }

      id = R.id.tv_ad_child_status;
      TextView tvAdChildStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChildStatus == null) {
        break missingId;
      }

      id = R.id.tv_ad_child_suggest;
      TextView tvAdChildSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChildSuggest == null) {
        break missingId;
      }

      id = R.id.tv_ad_child_suggest_title;
      TextView tvAdChildSuggestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChildSuggestTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_child_value;
      TextView tvAdChildValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChildValue == null) {
        break missingId;
      }

      id = R.id.tv_ad_child_value_big;
      TextView tvAdChildValueBig = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChildValueBig == null) {
        break missingId;
      }

      id = R.id.tv_ad_child_value_big_unit;
      TextView tvAdChildValueBigUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChildValueBigUnit == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeeded; the root cast requires the
      // layout's top element to be a LinearLayout.
      return new AnalysisdataChildLayoutNewBinding((LinearLayout) rootView, ivAdChildLogo,
          llAdChildLogoTitle, llAdChildValueTitle, subsectionView, svSuggest, tvAdChildExplain,
          tvAdChildName, tvAdChildStatus, tvAdChildSuggest, tvAdChildSuggestTitle, tvAdChildValue,
          tvAdChildValueBig, tvAdChildValueBigUnit);
    }
    // Converts the failing integer id to its resource name so the message names the view, for
    // example ending in id/tv_ad_child_value_big_unit when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
