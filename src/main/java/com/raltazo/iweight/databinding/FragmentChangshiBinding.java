/*
 * Gives typed access to the fragment_changshi layout: a NestedScrollView root holding two
 * LinearLayout sections. inflate creates the tree and passes it to bind, which resolves both
 * sections or throws.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class FragmentChangshiBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout llStandardWeight;

    @NonNull
    public final LinearLayout llWeightStatus;

    private FragmentChangshiBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout llStandardWeight, @NonNull LinearLayout llWeightStatus) {
        this.rootView = rootView;
        this.llStandardWeight = llStandardWeight;
        this.llWeightStatus = llWeightStatus;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangshiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangshiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the root's LayoutParams here. Attaching happens in the
        // addView below, which fails on a null parent.
        View root = inflater.inflate(R.layout.fragment_changshi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangshiBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // If ll_standard_weight is missing, the break fires before ll_weight_status is checked, so
        // the message names only the first.
        missingId: {
            id = R.id.ll_standard_weight;
            LinearLayout llStandardWeight = ViewBindings.findChildViewById(rootView, id);
            if (llStandardWeight == null) {
                break missingId;
            }

            id = R.id.ll_weight_status;
            LinearLayout llWeightStatus = ViewBindings.findChildViewById(rootView, id);
            if (llWeightStatus == null) {
                break missingId;
            }

            // The root must be a NestedScrollView, otherwise this cast throws ClassCastException.
            return new FragmentChangshiBinding((NestedScrollView) rootView, llStandardWeight,
                    llWeightStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
