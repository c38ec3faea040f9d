/*
 * Wraps an inflated share layout whose root is a ScrollView and gives typed access to a
 * NestListView and a nested header binding. Each inflate overload inflates the layout and passes
 * its root to bind, which finds each child by id and builds a holder whose fields never change.
 * Because the root is used for both rootView and shareContent, those two fields hold the same
 * object.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.NestListView;

/**
 * Layout resource fragment_share_style4.xml
 */
public final class FragmentShareStyle4Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NestListView nlvShareStyle4;

  @NonNull
  public final ScrollView shareContent;

  @NonNull
  public final ShareQrCodeViewBinding shareHeadView;

  private FragmentShareStyle4Binding(@NonNull ScrollView rootView,
      @NonNull NestListView nlvShareStyle4, @NonNull ScrollView shareContent,
      @NonNull ShareQrCodeViewBinding shareHeadView) {
    this.rootView = rootView;
    this.nlvShareStyle4 = nlvShareStyle4;
    this.shareContent = shareContent;
    this.shareHeadView = shareHeadView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareStyle4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareStyle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater returns the inflated
    // root rather than parent and the parent only supplies layout params; the addView below
    // attaches it, and it throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_share_style4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareStyle4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nlv_share_style4;
      NestListView nlvShareStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (nlvShareStyle4 == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is cast, so shareContent and rootView are
      // the same view.
      ScrollView shareContent = (ScrollView) rootView;

      id = R.id.share_head_view;
      View shareHeadView = ViewBindings.findChildViewById(rootView, id);
      if (shareHeadView == null) {
        break missingId;
      }
      // The found header view is passed to ShareQrCodeViewBinding.bind and is kept only as that
      // nested binding.
      ShareQrCodeViewBinding binding_shareHeadView = ShareQrCodeViewBinding.bind(shareHeadView);

      return new FragmentShareStyle4Binding((ScrollView) rootView, nlvShareStyle4, shareContent,
          binding_shareHeadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
