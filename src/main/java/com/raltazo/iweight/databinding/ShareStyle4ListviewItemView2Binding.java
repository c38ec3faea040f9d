/*
 * Binds the share_style4_listview_item_view2 layout, a LinearLayout row holding a title and a tip
 * text view. Both views must be present. The first missing one is named in a NullPointerException
 * thrown from bind.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ShareStyle4ListviewItemView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView tipText;

  private ShareStyle4ListviewItemView2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTitle, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareStyle4ListviewItemView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareStyle4ListviewItemView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that fit parent.
    // The attachToParent flag then decides whether it is actually added.
    View root = inflater.inflate(R.layout.share_style4_listview_item_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareStyle4ListviewItemView2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // tip_text is checked after item_title, so if both are missing the message names item_title.
      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Constructing here requires rootView to be a LinearLayout. Any other root type throws
      // ClassCastException on the cast.
      return new ShareStyle4ListviewItemView2Binding((LinearLayout) rootView, itemTitle, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
