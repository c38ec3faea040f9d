/*
 * Gives typed access to the fragment_home_adult_footer layout: a history-log row with its text and
 * a RecyclerView, under a ConstraintLayout root. inflate creates the tree and hands it to bind.
 * bind looks up each of the three views in a fixed order and throws when one is missing.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class FragmentHomeAdultFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llHomeAdultHistoryLog;

    @NonNull
    public final RecyclerView rvHomeFooter;

    @NonNull
    public final TextView tvHomeAdultHistoryLog;

    private FragmentHomeAdultFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llHomeAdultHistoryLog, @NonNull RecyclerView rvHomeFooter,
            @NonNull TextView tvHomeAdultHistoryLog) {
        this.rootView = rootView;
        this.llHomeAdultHistoryLog = llHomeAdultHistoryLog;
        this.rvHomeFooter = rvHomeFooter;
        this.tvHomeAdultHistoryLog = tvHomeAdultHistoryLog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeAdultFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeAdultFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree. When attachToParent is true, the addView below
        // does so and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home_adult_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeAdultFooterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Checks run in the order ll_home_adult_history_log, rv_home_footer,
        // tv_home_adult_history_log. The first null result breaks out with id pointing at it.
        missingId: {
            id = R.id.ll_home_adult_history_log;
            LinearLayout llHomeAdultHistoryLog = ViewBindings.findChildViewById(rootView, id);
            if (llHomeAdultHistoryLog == null) {
                break missingId;
            }

            id = R.id.rv_home_footer;
            RecyclerView rvHomeFooter = ViewBindings.findChildViewById(rootView, id);
            if (rvHomeFooter == null) {
                break missingId;
            }

            id = R.id.tv_home_adult_history_log;
            TextView tvHomeAdultHistoryLog = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeAdultHistoryLog == null) {
                break missingId;
            }

            // Throws ClassCastException if the tree's root is not a ConstraintLayout.
            return new FragmentHomeAdultFooterBinding((ConstraintLayout) rootView,
                    llHomeAdultHistoryLog, rvHomeFooter, tvHomeAdultHistoryLog);
        }
        // getResourceName converts the failing id into its readable resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
