/*
 * Gives typed access to the title bar of fragment_base_title: left and right images, left and
 * middle text blocks, a subtitle and an icon, under a ConstraintLayout root. It can be inflated
 * alone, or FragmentBaseBinding.bind can call bind on an included subtree. bind checks all eight
 * ids in turn and returns only when each one is found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.CircleImageView;

public final class FragmentBaseTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the app's CircleImageView. The generic lookup in bind casts to this type, so a view
     * of another class at iv_title_left fails there with ClassCastException.
     */
    @NonNull
    public final CircleImageView ivTitleLeft;

    @NonNull
    public final ImageView ivTitleRight;

    @NonNull
    public final LinearLayout llTitleLeft;

    @NonNull
    public final LinearLayout llTitleMiddle;

    @NonNull
    public final ImageView sportModeIconIv;

    @NonNull
    public final TextView tvSubTitleMiddle;

    @NonNull
    public final TextView tvTitleLeft;

    @NonNull
    public final TextView tvTitleMiddle;

    private FragmentBaseTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView ivTitleLeft, @NonNull ImageView ivTitleRight,
            @NonNull LinearLayout llTitleLeft, @NonNull LinearLayout llTitleMiddle,
            @NonNull ImageView sportModeIconIv, @NonNull TextView tvSubTitleMiddle,
            @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleMiddle) {
        this.rootView = rootView;
        this.ivTitleLeft = ivTitleLeft;
        this.ivTitleRight = ivTitleRight;
        this.llTitleLeft = llTitleLeft;
        this.llTitleMiddle = llTitleMiddle;
        this.sportModeIconIv = sportModeIconIv;
        this.tvSubTitleMiddle = tvSubTitleMiddle;
        this.tvTitleLeft = tvTitleLeft;
        this.tvTitleMiddle = tvTitleMiddle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no LayoutParams from one, so its layout_ attributes from
        // the XML are not applied until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root get LayoutParams that suit parent
        // while leaving the attach step to the explicit addView. That step needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_base_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseTitleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each null result breaks out with id set to the view that was not found. The order of the
        // checks decides which id the error names when several are missing, for example
        // iv_title_right ahead of tv_title_left.
        missingId: {
            id = R.id.iv_title_left;
            CircleImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleLeft == null) {
                break missingId;
            }

            id = R.id.iv_title_right;
            ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleRight == null) {
                break missingId;
            }

            id = R.id.ll_title_left;
            LinearLayout llTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (llTitleLeft == null) {
                break missingId;
            }

            id = R.id.ll_title_middle;
            LinearLayout llTitleMiddle = ViewBindings.findChildViewById(rootView, id);
            if (llTitleMiddle == null) {
                break missingId;
            }

            id = R.id.sport_mode_icon_iv;
            ImageView sportModeIconIv = ViewBindings.findChildViewById(rootView, id);
            if (sportModeIconIv == null) {
                break missingId;
            }

            id = R.id.tv_sub_title_middle;
            TextView tvSubTitleMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitleMiddle == null) {
                break missingId;
            }

            id = R.id.tv_title_left;
            TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLeft == null) {
                break missingId;
            }

            id = R.id.tv_title_middle;
            TextView tvTitleMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleMiddle == null) {
                break missingId;
            }

            // When called from FragmentBaseBinding, rootView is the included title view rather
            // than a whole inflated layout, and it must be a ConstraintLayout for this cast to
            // succeed.
            return new FragmentBaseTitleBinding((ConstraintLayout) rootView, ivTitleLeft,
                    ivTitleRight, llTitleLeft, llTitleMiddle, sportModeIconIv, tvSubTitleMiddle,
                    tvTitleLeft, tvTitleMiddle);
        }
        // Reached only through a break. getResourceName gives the readable resource name of the
        // last id tried, and that name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
