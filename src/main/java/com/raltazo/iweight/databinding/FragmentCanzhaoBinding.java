/*
 * Gives typed access to the fragment_canzhao layout: a ListView and two TextViews under a
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up each view
 * by id and throws on the first one that is absent.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class FragmentCanzhaoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvCanzhao;

    @NonNull
    public final TextView tvCanzhaoNanyinData;

    @NonNull
    public final TextView tvCanzhaoNvyinData;

    private FragmentCanzhaoBinding(@NonNull LinearLayout rootView, @NonNull ListView lvCanzhao,
            @NonNull TextView tvCanzhaoNanyinData, @NonNull TextView tvCanzhaoNvyinData) {
        this.rootView = rootView;
        this.lvCanzhao = lvCanzhao;
        this.tvCanzhaoNanyinData = tvCanzhaoNanyinData;
        this.tvCanzhaoNvyinData = tvCanzhaoNvyinData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCanzhaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCanzhaoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind always receives the inflated root itself. When
        // attachToParent is true, the manual addView needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_canzhao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCanzhaoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The lookups run in the order lv_canzhao, tv_canzhao_nanyin_data, tv_canzhao_nvyin_data.
        // A break leaves id on the view that failed, for the message after the block.
        missingId: {
            id = R.id.lv_canzhao;
            ListView lvCanzhao = ViewBindings.findChildViewById(rootView, id);
            if (lvCanzhao == null) {
                break missingId;
            }

            id = R.id.tv_canzhao_nanyin_data;
            TextView tvCanzhaoNanyinData = ViewBindings.findChildViewById(rootView, id);
            if (tvCanzhaoNanyinData == null) {
                break missingId;
            }

            id = R.id.tv_canzhao_nvyin_data;
            TextView tvCanzhaoNvyinData = ViewBindings.findChildViewById(rootView, id);
            if (tvCanzhaoNvyinData == null) {
                break missingId;
            }

            // Throws ClassCastException if the tree's root is not a LinearLayout.
            return new FragmentCanzhaoBinding((LinearLayout) rootView, lvCanzhao, tvCanzhaoNanyinData,
                    tvCanzhaoNvyinData);
        }
        // The id is turned into its resource name so the exception names the view rather than a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
