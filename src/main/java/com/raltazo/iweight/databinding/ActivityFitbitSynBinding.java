/*
 * Binds the activity_fitbit_syn layout, whose LinearLayout root holds an included title bar and a
 * Switch. bind finds the include by ID, wraps it with LayoutPublicTitleBinding.bind so its
 * children are reached through that nested binding, then finds the Switch. If either ID is missing
 * under the root, it throws naming it; the inflate overloads just inflate detached, optionally
 * attach, and call bind.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityFitbitSynBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding for an included layout rather than a raw view, so its inner views are
     * reached as mainActionbar's own fields.
     */
    @NonNull
    public final LayoutPublicTitleBinding mainActionbar;

    @NonNull
    public final Switch swFitbitStatus;

    private ActivityFitbitSynBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutPublicTitleBinding mainActionbar, @NonNull Switch swFitbitStatus) {
        this.rootView = rootView;
        this.mainActionbar = mainActionbar;
        this.swFitbitStatus = swFitbitStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFitbitSynBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFitbitSynBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the LinearLayout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_fitbit_syn, parent, false);
        // Needs a non-null parent when true; addView is called without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFitbitSynBinding bind(@NonNull View rootView) {
        // The ID of the last looked-up view is kept so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.main_actionbar;
            // Looked up as a plain View because it is only passed on to the nested binding below.
            View mainActionbar = ViewBindings.findChildViewById(rootView, id);
            if (mainActionbar == null) {
                break missingId;
            }
            // Runs before the Switch lookup, so the nested binding is built even when the Switch
            // later turns out to be missing.
            LayoutPublicTitleBinding binding_mainActionbar = LayoutPublicTitleBinding.bind(mainActionbar);

            id = R.id.sw_fitbit_status;
            Switch swFitbitStatus = ViewBindings.findChildViewById(rootView, id);
            if (swFitbitStatus == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityFitbitSynBinding((LinearLayout) rootView, binding_mainActionbar,
                    swFitbitStatus);
        }
        // Names the failing ID, either main_actionbar or sw_fitbit_status, in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
