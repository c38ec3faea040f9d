/*
 * Binds the layout_analysisdata_child_new layout, a LinearLayout root that holds an ImageView, a
 * SubsectionView, a ScrollView and five TextViews. inflate creates the tree, optionally attaches
 * it and calls bind, and bind can also wrap a tree that already exists. bind searches for all
 * eight children by id in a fixed order and calls the private constructor only when every search
 * succeeds, so every public field is non-null on any binding it returns. A failed search ends bind
 * with a NullPointerException that names the missing resource, rather than leaving a failure for
 * when a field is used.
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

public final class LayoutAnalysisdataChildNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdChildLogo;

  /**
   * SubsectionView comes from the ui.customview package. bind only requires that a view with
   * R.id.subsection_view exists and can be assigned to this type.
   */
  @NonNull
  public final SubsectionView subsectionView;

  /**
   * svSuggest is the ScrollView itself, separate from tvAdChildSuggest. Lookups search the
   * descendants of rootView, so a TextView nested inside the ScrollView is still found.
   */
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

  private LayoutAnalysisdataChildNewBinding(@NonNull LinearLayout rootView,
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
  public static LayoutAnalysisdataChildNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is consulted for layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnalysisdataChildNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_analysisdata_child_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnalysisdataChildNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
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

      // The cast requires a LinearLayout root. The eight children are passed to the constructor in
      // the same order they were found.
      return new LayoutAnalysisdataChildNewBinding((LinearLayout) rootView, ivAdChildLogo,
          subsectionView, svSuggest, tvAdChildExplain, tvAdChildName, tvAdChildStatus,
          tvAdChildSuggest, tvAdChildValue);
    }
    // Example: if the first four lookups succeed and tv_ad_child_name is missing, id is
    // R.id.tv_ad_child_name and the last three ids are never searched. The exception text then
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
