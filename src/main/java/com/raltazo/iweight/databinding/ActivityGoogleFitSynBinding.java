/*
 * Binds the activity_google_fit_syn layout: a LinearLayout root with an included title bar and a
 * Switch, the same pair of IDs the Fitbit binding uses. bind looks up the include, wraps it in
 * LayoutPublicTitleBinding, then looks up the Switch. It returns an instance only if both are
 * present and otherwise throws naming the missing ID. Inflation always ends in bind.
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

public final class ActivityGoogleFitSynBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutPublicTitleBinding mainActionbar;

    /**
     * This layout reuses the sw_fitbit_status ID and field name, so code working with this binding
     * refers to the switch as swFitbitStatus.
     */
    @NonNull
    public final Switch swFitbitStatus;

    private ActivityGoogleFitSynBinding(@NonNull LinearLayout rootView,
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
    public static ActivityGoogleFitSynBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation; nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoogleFitSynBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root that bind casts, not the
        // parent.
        View root = inflater.inflate(R.layout.activity_google_fit_syn, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoogleFitSynBinding bind(@NonNull View rootView) {
        // The ID of the last looked-up view is kept so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.main_actionbar;
            // Found as a plain View and passed straight to the nested binding.
            View mainActionbar = ViewBindings.findChildViewById(rootView, id);
            if (mainActionbar == null) {
                break missingId;
            }
            // Built before the Switch lookup, so the nested binding is created even when the
            // Switch later turns out to be missing.
            LayoutPublicTitleBinding binding_mainActionbar = LayoutPublicTitleBinding.bind(mainActionbar);

            id = R.id.sw_fitbit_status;
            Switch swFitbitStatus = ViewBindings.findChildViewById(rootView, id);
            if (swFitbitStatus == null) {
                break missingId;
            }

            // Reached only when both views were found; the cast requires a LinearLayout root.
            return new ActivityGoogleFitSynBinding((LinearLayout) rootView, binding_mainActionbar,
                    swFitbitStatus);
        }
        // Reports whichever of the two IDs was last assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
