/*
 * Gives typed access to the views of the fragment_base layout: a CoordinatorLayout root holding an
 * app bar, a collapsing toolbar, two FrameLayout containers, a toolbar and a nested title section.
 * inflate builds the tree and passes it to bind. bind either returns an instance with every field
 * set or throws, so callers never see a partly filled binding.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raltazo.iweight.R;

public final class FragmentBaseBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Wraps the included title section in its own binding, so its children are reached as
     * baseTitle.tvTitleMiddle and so on. FragmentBaseTitleBinding.bind fills it during this
     * class's bind.
     */
    @NonNull
    public final FragmentBaseTitleBinding baseTitle;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final FrameLayout rlContent;

    @NonNull
    public final FrameLayout rlTitleContent;

    @NonNull
    public final Toolbar toolBarTitle;

    private FragmentBaseBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull FragmentBaseTitleBinding baseTitle,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull FrameLayout rlContent, @NonNull FrameLayout rlTitleContent,
            @NonNull Toolbar toolBarTitle) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.baseTitle = baseTitle;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.rlContent = rlContent;
        this.rlTitleContent = rlTitleContent;
        this.toolBarTitle = toolBarTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is never attached here. parent only supplies LayoutParams for the root, and
        // addView below does the attaching, so attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break out of this labeled block skips the return and reaches the error below, with id
        // still naming the view not found. Lookups run in a fixed order: if rl_content and
        // tool_bar_title were both absent, only rl_content is reported.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.base_title;
            View baseTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }
            // If a child inside the title section is missing, this nested bind throws its own
            // NullPointerException naming that child, before the later views are looked up.
            FragmentBaseTitleBinding binding_baseTitle = FragmentBaseTitleBinding.bind(baseTitle);

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.rl_content;
            FrameLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_title_content;
            FrameLayout rlTitleContent = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleContent == null) {
                break missingId;
            }

            id = R.id.tool_bar_title;
            Toolbar toolBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolBarTitle == null) {
                break missingId;
            }

            // Fails with ClassCastException if the tree's root is not a CoordinatorLayout.
            return new FragmentBaseBinding((CoordinatorLayout) rootView, appBarLayout,
                    binding_baseTitle, collapsingToolbarLayout, rlContent, rlTitleContent,
                    toolBarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
