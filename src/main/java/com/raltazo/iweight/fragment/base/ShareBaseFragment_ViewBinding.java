/*
 * Connects ShareBaseFragment's package-visible view fields to the views of an inflated layout. The
 * constructor finds each required view in source and assigns it to the fragment. For the eight
 * buttons it also installs a debounced click listener that calls shareOnClick, and keeps the View
 * so the listener can be removed later. unbind clears every field and listener and can run only
 * once per binding.
 */
package com.raltazo.iweight.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;

public class ShareBaseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and null marks the binding as already cleared.
   */
  private ShareBaseFragment target;

  /**
   * Each button view is kept so unbind can detach its click listener.
   */
  private View cancelShareView;
  private View shareWeChatView;
  private View shareSinaView;
  private View shareMomentsView;
  private View shareFacebookView;
  private View shareTwitterView;
  private View shareQqView;
  private View shareDownloadView;

  /**
   * Each lookup throws when its id is missing from source, and the description string names the
   * field or method involved.
   */
  @UiThread
  public ShareBaseFragment_ViewBinding(final ShareBaseFragment target, View source) {
    this.target = target;

    target.shareContentView = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'shareContentView'", ScrollView.class);
    target.shareHeadView = Utils.findRequiredView(source, R.id.share_head_view, "field 'shareHeadView'");
    View view;
    // One view serves as both a typed field and a click source. castView checks that it really is
    // the declared widget class.
    view = Utils.findRequiredView(source, R.id.cancel_share, "field 'cancelShare' and method 'shareOnClick'");
    target.cancelShare = Utils.castView(view, R.id.cancel_share, "field 'cancelShare'", Button.class);
    cancelShareView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // captures. Every button forwards to the same shareOnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "field 'shareWeChat' and method 'shareOnClick'");
    target.shareWeChat = Utils.castView(view, R.id.share_wechat, "field 'shareWeChat'", ImageButton.class);
    shareWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina, "field 'shareSina' and method 'shareOnClick'");
    target.shareSina = Utils.castView(view, R.id.share_sina, "field 'shareSina'", ImageButton.class);
    shareSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_moments, "field 'shareMoments' and method 'shareOnClick'");
    target.shareMoments = Utils.castView(view, R.id.share_moments, "field 'shareMoments'", ImageButton.class);
    shareMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_facebook, "field 'shareFacebook' and method 'shareOnClick'");
    target.shareFacebook = Utils.castView(view, R.id.share_facebook, "field 'shareFacebook'", ImageButton.class);
    shareFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_twitter, "field 'shareTwitter' and method 'shareOnClick'");
    target.shareTwitter = Utils.castView(view, R.id.share_twitter, "field 'shareTwitter'", ImageButton.class);
    shareTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'shareOnClick'");
    target.shareQq = Utils.castView(view, R.id.share_qq, "field 'shareQq'", ImageButton.class);
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_download, "field 'shareDownload' and method 'shareOnClick'");
    target.shareDownload = Utils.castView(view, R.id.share_download, "field 'shareDownload'", ImageButton.class);
    shareDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick(p0);
      }
    });
    // These views only display data, so they get no listeners.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.shareDate = Utils.findRequiredViewAsType(source, R.id.share_date, "field 'shareDate'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.shareWayView = Utils.findRequiredView(source, R.id.share_way_view, "field 'shareWayView'");
  }

  /**
   * target is nulled before anything else is cleared, so a second call throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareContentView = null;
    target.shareHeadView = null;
    target.cancelShare = null;
    target.shareWeChat = null;
    target.shareSina = null;
    target.shareMoments = null;
    target.shareFacebook = null;
    target.shareTwitter = null;
    target.shareQq = null;
    target.shareDownload = null;
    target.userIcon = null;
    target.shareDate = null;
    target.userName = null;
    target.shareWayView = null;

    // Removing the listeners stops the detached views from calling back into the fragment once it
    // has lost its view fields.
    cancelShareView.setOnClickListener(null);
    cancelShareView = null;
    shareWeChatView.setOnClickListener(null);
    shareWeChatView = null;
    shareSinaView.setOnClickListener(null);
    shareSinaView = null;
    shareMomentsView.setOnClickListener(null);
    shareMomentsView = null;
    shareFacebookView.setOnClickListener(null);
    shareFacebookView = null;
    shareTwitterView.setOnClickListener(null);
    shareTwitterView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareDownloadView.setOnClickListener(null);
    shareDownloadView = null;
  }
}
