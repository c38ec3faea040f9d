/*
 * Binds the share_style4_listview_item_view1 layout, giving typed access to its title text view
 * and a NestGridView. inflate builds the view tree and delegates to bind, which resolves both
 * children by ID before constructing the binding.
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
import com.raltazo.iweight.ui.customview.NestGridView;

public final class ShareStyle4ListviewItemView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final NestGridView shareStyle4Gridview;

  private ShareStyle4ListviewItemView1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTitle, @NonNull NestGridView shareStyle4Gridview) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.shareStyle4Gridview = shareStyle4Gridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareStyle4ListviewItemView1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from the inflater, and the view is
    // not attached anywhere here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareStyle4ListviewItemView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_style4_listview_item_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareStyle4ListviewItemView1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // This is reached only when item_title was found. If the grid is missing, id now names
      // share_style4_gridview for the error message.
      id = R.id.share_style4_gridview;
      NestGridView shareStyle4Gridview = ViewBindings.findChildViewById(rootView, id);
      if (shareStyle4Gridview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ShareStyle4ListviewItemView1Binding((LinearLayout) rootView, itemTitle,
          shareStyle4Gridview);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
