/*
 * Binds the share_gridview_item layout, a LinearLayout with an ImageView and two TextViews, to
 * typed fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * the image, then the number text, then the label text, and returns an instance only when all
 * three exist.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ShareGridviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridviewItemImg;

  @NonNull
  public final TextView gridviewItemNum;

  @NonNull
  public final TextView gridviewItemText;

  private ShareGridviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gridviewItemImg, @NonNull TextView gridviewItemNum,
      @NonNull TextView gridviewItemText) {
    this.rootView = rootView;
    this.gridviewItemImg = gridviewItemImg;
    this.gridviewItemNum = gridviewItemNum;
    this.gridviewItemText = gridviewItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when present, only supplies layout parameters here; attaching is left to the check
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.share_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGridviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup, control leaves this block with id still set to that view's ID and
    // reaches the throw below instead of the return.
    missingId: {
      id = R.id.gridview_item_img;
      ImageView gridviewItemImg = ViewBindings.findChildViewById(rootView, id);
      if (gridviewItemImg == null) {
        break missingId;
      }

      id = R.id.gridview_item_num;
      TextView gridviewItemNum = ViewBindings.findChildViewById(rootView, id);
      if (gridviewItemNum == null) {
        break missingId;
      }

      id = R.id.gridview_item_text;
      TextView gridviewItemText = ViewBindings.findChildViewById(rootView, id);
      if (gridviewItemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ShareGridviewItemBinding((LinearLayout) rootView, gridviewItemImg, gridviewItemNum,
          gridviewItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
