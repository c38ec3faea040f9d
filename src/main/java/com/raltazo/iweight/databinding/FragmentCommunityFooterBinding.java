/*
 * Gives typed access to the fragment_community_footer layout: a TabLayout and a ViewPager under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind throws if either view is
 * absent.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raltazo.iweight.R;

public final class FragmentCommunityFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tableLayoutCommunity;

    @NonNull
    public final ViewPager vpCommunity;

    private FragmentCommunityFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout tableLayoutCommunity, @NonNull ViewPager vpCommunity) {
        this.rootView = rootView;
        this.tableLayoutCommunity = tableLayoutCommunity;
        this.vpCommunity = vpCommunity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the layout's own root, not parent. Attaching
        // with addView requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_community_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityFooterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // table_layout_community is checked before vp_community, so if both are missing the
        // message names the tab layout.
        missingId: {
            id = R.id.table_layout_community;
            TabLayout tableLayoutCommunity = ViewBindings.findChildViewById(rootView, id);
            if (tableLayoutCommunity == null) {
                break missingId;
            }

            id = R.id.vp_community;
            ViewPager vpCommunity = ViewBindings.findChildViewById(rootView, id);
            if (vpCommunity == null) {
                break missingId;
            }

            // The root has to be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentCommunityFooterBinding((ConstraintLayout) rootView,
                    tableLayoutCommunity, vpCommunity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
