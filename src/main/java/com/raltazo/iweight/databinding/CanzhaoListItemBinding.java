/*
 * Binds the canzhao_list_item layout, a LinearLayout root with one required TextView. inflate
 * creates the tree and optionally attaches it, and bind checks for tv_canzhao_item and wraps both
 * views in an instance.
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

public final class CanzhaoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCanzhaoItem;

  private CanzhaoListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCanzhaoItem) {
    this.rootView = rootView;
    this.tvCanzhaoItem = tvCanzhaoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CanzhaoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CanzhaoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below. Passing a parent with false yields its layout
    // parameters without adding the view, while passing true also calls addView and requires
    // parent non-null.
    View root = inflater.inflate(R.layout.canzhao_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CanzhaoListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_canzhao_item;
      TextView tvCanzhaoItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCanzhaoItem == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; the single lookup above has
      // already ensured tvCanzhaoItem is non-null.
      return new CanzhaoListItemBinding((LinearLayout) rootView, tvCanzhaoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
