/*
 * Gives typed access to the analysisdata_child_layout views: an image, a SubsectionView, a
 * ScrollView and five text views beneath a LinearLayout root. The one-argument inflate delegates
 * to the three-argument form with no parent, which inflates, may attach, and then calls bind. bind
 * requires all eight children and constructs the object only when every lookup returns non-null.
 * Otherwise it throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.SubsectionView;

public final class AnalysisdataChildLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdChildLogo;

  /**
   * The generic lookup casts to SubsectionView at assignment. A view of another class under
   * subsection_view therefore throws ClassCastException rather than being treated as missing.
   */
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
  public final TextView tvAdChildValue;

  private AnalysisdataChildLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdChildLogo, @NonNull SubsectionView subsectionView,
      @NonNull ScrollView svSuggest, @NonNull TextView tvAdChildExplain,
      @NonNull TextView tvAdChildName, @NonNull TextView tvAdChildStatus,
      @NonNull TextView tvAdChildSuggest, @NonNull TextView tvAdChildValue) {
    this.rootView = rootView;
    this.ivAdChildLogo = ivAdChildLogo;
    this.subsectionView = subsectionView;
    this.svSuggest = svSuggest;
    this.tvAdChildExplain = tvAdChildExplain;
    this.tvAdChildName = tvAdChildName;
    this.tvAdChildStatus = tvAdChildStatus;
    this.tvAdChildSuggest = tvAdChildSuggest;
    this.tvAdChildValue = tvAdChildValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalysisdataChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalysisdataChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. The inflater reads it only for layout parameters, while the attach
    // step below needs it non-null.
    View root = inflater.inflate(R.layout.analysisdata_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalysisdataChildLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The eight lookups run in declaration order. A break skips construction and leaves id at the
    // failing lookup, for example R.id.sv_suggest when only the ScrollView is absent.
    missingId: {
      id = R.id.iv_ad_child_logo;
      ImageView ivAdChildLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdChildLogo == null) {
        break missingId;
      }

      id = R.id.subsection_view;
      SubsectionView subsectionView = ViewBindings.findChildViewById(rootView, id);
      if (subsectionView == null) {
        break missingId;
      }

      id = R.id.sv_suggest;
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

      id = R.id.tv_ad_child_value;
      TextView tvAdChildValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdChildValue == null) {
        break missingId;
      }

      // All eight views are non-null here; the cast requires the layout root to be a LinearLayout.
      return new AnalysisdataChildLayoutBinding((LinearLayout) rootView, ivAdChildLogo,
          subsectionView, svSuggest, tvAdChildExplain, tvAdChildName, tvAdChildStatus,
          tvAdChildSuggest, tvAdChildValue);
    }
    // This is only reachable through a break, so the resource name always matches the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
