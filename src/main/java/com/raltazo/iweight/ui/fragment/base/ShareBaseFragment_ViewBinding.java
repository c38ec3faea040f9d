/*
 * Binds ShareBaseFragment's views and click handling. The constructor finds each required view in
 * the inflated frame by id, casts it to the field's type and stores it on the fragment. Every
 * clickable view also gets a debouncing listener that forwards to shareOnClick and is kept in a
 * field here. unbind, reached through onDestroyView, clears all the fragment's view fields and
 * detaches those listeners, and it may run only once.
 */
package com.raltazo.iweight.ui.fragment.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;

public class ShareBaseFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which marks the bindings as cleared.
     */
    private ShareBaseFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the fragment does not read
     * them.
     */
    private View view7f090080;
    private View view7f090260;
    private View view7f090252;
    private View view7f09024f;
    private View view7f09024d;
    private View view7f09025e;
    private View view7f090251;
    private View view7f09024c;
    private View view7f090250;

    /**
     * A missing id or a view of the wrong type makes the lookup throw an exception that names the
     * field. The frame layout must therefore contain every id used here, with matching types.
     */
    @UiThread
    public ShareBaseFragment_ViewBinding(final ShareBaseFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup before being copied into its own field.
        View view;
        target.shareContentView = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'shareContentView'", ScrollView.class);
        target.shareHeadView = Utils.findRequiredView(source, R.id.share_head_view, "field 'shareHeadView'");
        view = Utils.findRequiredView(source, R.id.cancel_share, "field 'cancelShare' and method 'shareOnClick'");
        target.cancelShare = Utils.castView(view, R.id.cancel_share, "field 'cancelShare'", Button.class);
        view7f090080 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start
        // two captures.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wechat, "field 'shareWeChat' and method 'shareOnClick'");
        target.shareWeChat = Utils.castView(view, R.id.share_wechat, "field 'shareWeChat'", ImageButton.class);
        view7f090260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_sina, "field 'shareSina' and method 'shareOnClick'");
        target.shareSina = Utils.castView(view, R.id.share_sina, "field 'shareSina'", ImageButton.class);
        view7f090252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_moments, "field 'shareMoments' and method 'shareOnClick'");
        target.shareMoments = Utils.castView(view, R.id.share_moments, "field 'shareMoments'", ImageButton.class);
        view7f09024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_facebook, "field 'shareFacebook' and method 'shareOnClick'");
        target.shareFacebook = Utils.castView(view, R.id.share_facebook, "field 'shareFacebook'", ImageButton.class);
        view7f09024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_twitter, "field 'shareTwitter' and method 'shareOnClick'");
        target.shareTwitter = Utils.castView(view, R.id.share_twitter, "field 'shareTwitter'", ImageButton.class);
        view7f09025e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'shareOnClick'");
        target.shareQq = Utils.castView(view, R.id.share_qq, "field 'shareQq'", ImageButton.class);
        view7f090251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_download, "field 'shareDownload' and method 'shareOnClick'");
        target.shareDownload = Utils.castView(view, R.id.share_download, "field 'shareDownload'", ImageButton.class);
        view7f09024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_more, "field 'shareMore' and method 'shareOnClick'");
        target.shareMore = Utils.castView(view, R.id.share_more, "field 'shareMore'", ImageButton.class);
        view7f090250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareOnClick(p0);
            }
        });
        // Display-only views are bound without listeners.
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
        target.shareDate = Utils.findRequiredViewAsType(source, R.id.share_date, "field 'shareDate'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.shareWayView = Utils.findRequiredView(source, R.id.share_way_view, "field 'shareWayView'");
    }

    /**
     * A second call throws IllegalStateException. target is cleared first, then every view field
     * the constructor set is nulled, and each stored view's listener is removed.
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
        target.shareMore = null;
        target.userIcon = null;
        target.shareDate = null;
        target.userName = null;
        target.shareWayView = null;

        // The listeners capture the target, so removing them stops the views from referencing the
        // fragment through them.
        view7f090080.setOnClickListener(null);
        view7f090080 = null;
        view7f090260.setOnClickListener(null);
        view7f090260 = null;
        view7f090252.setOnClickListener(null);
        view7f090252 = null;
        view7f09024f.setOnClickListener(null);
        view7f09024f = null;
        view7f09024d.setOnClickListener(null);
        view7f09024d = null;
        view7f09025e.setOnClickListener(null);
        view7f09025e = null;
        view7f090251.setOnClickListener(null);
        view7f090251 = null;
        view7f09024c.setOnClickListener(null);
        view7f09024c = null;
        view7f090250.setOnClickListener(null);
        view7f090250 = null;
    }
}
