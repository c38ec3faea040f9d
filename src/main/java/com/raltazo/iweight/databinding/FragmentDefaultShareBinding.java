/*
 * Gives typed access to the fragment_default_share layout: a ScrollView root holding a
 * compare-user row with text and an icon, the app's NestGridView, and an included header bound
 * through ShareQrCodeViewBinding. inflate builds the tree for bind. bind resolves each child and
 * the nested header, and throws on the first one missing.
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
import com.raltazo.iweight.ui.customview.NestGridView;

public final class FragmentDefaultShareBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout compareUser;

    @NonNull
    public final TextView compareUserText;

    @NonNull
    public final ImageView compareUserVisible;

    @NonNull
    public final NestGridView gridView;

    /**
     * Refers to the same ScrollView object as rootView. bind takes it from the root instead of
     * looking it up.
     */
    @NonNull
    public final ScrollView shareContent;

    @NonNull
    public final ShareQrCodeViewBinding shareHeadView;

    private FragmentDefaultShareBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout compareUser, @NonNull TextView compareUserText,
            @NonNull ImageView compareUserVisible, @NonNull NestGridView gridView,
            @NonNull ScrollView shareContent, @NonNull ShareQrCodeViewBinding shareHeadView) {
        this.rootView = rootView;
        this.compareUser = compareUser;
        this.compareUserText = compareUserText;
        this.compareUserVisible = compareUserVisible;
        this.gridView = gridView;
        this.shareContent = shareContent;
        this.shareHeadView = shareHeadView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDefaultShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDefaultShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams. The addView below attaches the root when asked,
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_default_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDefaultShareBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves id on the view that was not found. Checks run in order, so a missing
        // compare_user is reported ahead of a missing share_head_view.
        missingId: {
            id = R.id.compare_user;
            LinearLayout compareUser = ViewBindings.findChildViewById(rootView, id);
            if (compareUser == null) {
                break missingId;
            }

            id = R.id.compare_user_text;
            TextView compareUserText = ViewBindings.findChildViewById(rootView, id);
            if (compareUserText == null) {
                break missingId;
            }

            id = R.id.compare_user_visible;
            ImageView compareUserVisible = ViewBindings.findChildViewById(rootView, id);
            if (compareUserVisible == null) {
                break missingId;
            }

            id = R.id.gridView;
            // Assigning to NestGridView casts the found view, so a plain GridView at this id
            // throws ClassCastException.
            NestGridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            // The root itself plays the share_content role, so it is taken by cast and not
            // searched for among its children. No id is recorded because this step cannot fail
            // through a break.
            ScrollView shareContent = (ScrollView) rootView;

            id = R.id.share_head_view;
            View shareHeadView = ViewBindings.findChildViewById(rootView, id);
            if (shareHeadView == null) {
                break missingId;
            }
            // The header's own bind throws a NullPointerException naming any view missing inside
            // the QR code header.
            ShareQrCodeViewBinding binding_shareHeadView = ShareQrCodeViewBinding.bind(shareHeadView);

            return new FragmentDefaultShareBinding((ScrollView) rootView, compareUser,
                    compareUserText, compareUserVisible, gridView, shareContent,
                    binding_shareHeadView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
