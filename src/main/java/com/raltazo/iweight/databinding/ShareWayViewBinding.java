/*
 * Binds the share_way_view panel, a LinearLayout holding two Buttons and eight ImageButtons, all
 * exposed as final fields. Callers obtain it through inflate, optionally adding the root to a
 * parent, or through bind on an already inflated tree. bind resolves the ten children one by one
 * in a fixed order and only then builds the binding, so a partly bound panel never exists. The
 * first missing ID aborts with a NullPointerException that names it.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ShareWayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two Button fields come first and the remaining eight are ImageButtons, the same order in
   * which bind checks them.
   */
  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button cancelShare;

  @NonNull
  public final ImageButton shareDownload;

  @NonNull
  public final ImageButton shareFacebook;

  @NonNull
  public final ImageButton shareMoments;

  @NonNull
  public final ImageButton shareMore;

  @NonNull
  public final ImageButton shareQq;

  @NonNull
  public final ImageButton shareSina;

  @NonNull
  public final ImageButton shareTwitter;

  @NonNull
  public final ImageButton shareWechat;

  /**
   * The constructor is private, so instances come only from bind, which passes each child after
   * checking it for null.
   */
  private ShareWayViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare,
      @NonNull Button cancelShare, @NonNull ImageButton shareDownload,
      @NonNull ImageButton shareFacebook, @NonNull ImageButton shareMoments,
      @NonNull ImageButton shareMore, @NonNull ImageButton shareQq, @NonNull ImageButton shareSina,
      @NonNull ImageButton shareTwitter, @NonNull ImageButton shareWechat) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.cancelShare = cancelShare;
    this.shareDownload = shareDownload;
    this.shareFacebook = shareFacebook;
    this.shareMoments = shareMoments;
    this.shareMore = shareMore;
    this.shareQq = shareQq;
    this.shareSina = shareSina;
    this.shareTwitter = shareTwitter;
    this.shareWechat = shareWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareWayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to resolve the root's layout parameters. The addView below is the sole
    // place the view is attached, so a null parent cannot be combined with attachToParent true.
    View root = inflater.inflate(R.layout.share_way_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareWayViewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read after the labeled block, so it names the view
    // whose lookup returned null.
    int id;
    missingId: {
      id = R.id.btn_share;
      // findChildViewById returns null when no view with this ID exists under rootView, which is
      // what each null check relies on.
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cancel_share;
      Button cancelShare = ViewBindings.findChildViewById(rootView, id);
      if (cancelShare == null) {
        break missingId;
      }

      id = R.id.share_download;
      ImageButton shareDownload = ViewBindings.findChildViewById(rootView, id);
      if (shareDownload == null) {
        break missingId;
      }

      id = R.id.share_facebook;
      ImageButton shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.share_moments;
      ImageButton shareMoments = ViewBindings.findChildViewById(rootView, id);
      if (shareMoments == null) {
        break missingId;
      }

      id = R.id.share_more;
      ImageButton shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.share_qq;
      ImageButton shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_sina;
      ImageButton shareSina = ViewBindings.findChildViewById(rootView, id);
      if (shareSina == null) {
        break missingId;
      }

      id = R.id.share_twitter;
      ImageButton shareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (shareTwitter == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      ImageButton shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      // All ten lookups succeeded, so every field receives a non-null view. The cast requires the
      // root to be a LinearLayout.
      return new ShareWayViewBinding((LinearLayout) rootView, btnShare, cancelShare, shareDownload,
          shareFacebook, shareMoments, shareMore, shareQq, shareSina, shareTwitter, shareWechat);
    }
    // Example: if share_qq is absent, the six earlier lookups pass, id holds R.id.share_qq, and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
