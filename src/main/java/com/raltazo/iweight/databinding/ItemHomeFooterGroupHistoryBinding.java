/*
 * Binds an item_home_footer_group_history layout whose RelativeLayout root holds a nested
 * ConstraintLayout, a guideline, an icon and three text views. Both inflate overloads inflate the
 * layout and pass the result to bind, and bind may also wrap a view inflated elsewhere. bind looks
 * the six children up by id in a fixed order, keeping the current id so that the first missing one
 * can be named in a NullPointerException. The constructor runs only when all six are found.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ItemHomeFooterGroupHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child container, not the root; views inside it are still found by bind, because each lookup
   * searches the whole subtree below the root.
   */
  @NonNull
  public final ConstraintLayout clWeightContent;

  @NonNull
  public final Guideline footerHistoryGuideLine;

  @NonNull
  public final ImageView ivFooterIcon;

  @NonNull
  public final TextView tvFooterTime;

  @NonNull
  public final TextView tvFooterTitle;

  @NonNull
  public final TextView tvFooterValue;

  /**
   * Private, reached only after bind has resolved every view.
   */
  private ItemHomeFooterGroupHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clWeightContent, @NonNull Guideline footerHistoryGuideLine,
      @NonNull ImageView ivFooterIcon, @NonNull TextView tvFooterTime,
      @NonNull TextView tvFooterTitle, @NonNull TextView tvFooterValue) {
    this.rootView = rootView;
    this.clWeightContent = clWeightContent;
    this.footerHistoryGuideLine = footerHistoryGuideLine;
    this.ivFooterIcon = ivFooterIcon;
    this.tvFooterTime = tvFooterTime;
    this.tvFooterTitle = tvFooterTitle;
    this.tvFooterValue = tvFooterValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFooterGroupHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFooterGroupHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_footer_group_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFooterGroupHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_footer_time is missing, the first three lookups succeed, id becomes
    // tv_footer_time, its lookup returns null, and control jumps past the return with that id
    // kept.
    missingId: {
      id = R.id.cl_weight_content;
      ConstraintLayout clWeightContent = ViewBindings.findChildViewById(rootView, id);
      if (clWeightContent == null) {
        break missingId;
      }

      id = R.id.footer_history_guide_line;
      Guideline footerHistoryGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (footerHistoryGuideLine == null) {
        break missingId;
      }

      id = R.id.iv_footer_icon;
      ImageView ivFooterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterIcon == null) {
        break missingId;
      }

      id = R.id.tv_footer_time;
      TextView tvFooterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTime == null) {
        break missingId;
      }

      id = R.id.tv_footer_title;
      TextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTitle == null) {
        break missingId;
      }

      id = R.id.tv_footer_value;
      TextView tvFooterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterValue == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws a ClassCastException if bind was given a view of another
      // type.
      return new ItemHomeFooterGroupHistoryBinding((RelativeLayout) rootView, clWeightContent,
          footerHistoryGuideLine, ivFooterIcon, tvFooterTime, tvFooterTitle, tvFooterValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
