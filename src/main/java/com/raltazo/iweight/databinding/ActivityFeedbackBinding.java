/*
 * Binds the activity_feedback layout: an OK button, two EditText fields and a back button under a
 * ConstraintLayout root. Callers either inflate, which inflates detached, attaches only on request
 * and then binds, or call bind directly on an existing view. bind checks the four children in
 * field order and returns an instance with every field set, or throws naming the first absent ID.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as Button, so a layout change to another widget type under btn_ok would fail at the
     * assignment in bind with a ClassCastException, not the missing-view exception.
     */
    @NonNull
    public final Button btnOk;

    @NonNull
    public final EditText etFeedbackNumber;

    @NonNull
    public final EditText etFeedbackSuggest;

    @NonNull
    public final AppCompatImageButton llActionbarBack;

    private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
            @NonNull EditText etFeedbackNumber, @NonNull EditText etFeedbackSuggest,
            @NonNull AppCompatImageButton llActionbarBack) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.etFeedbackNumber = etFeedbackNumber;
        this.etFeedbackSuggest = etFeedbackSuggest;
        this.llActionbarBack = llActionbarBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation for callers that attach the root themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root view, not the parent, is what bind receives and casts.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // Needs a non-null parent when true; addView is called without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // The ID of the last looked-up view is kept so a missing one can be reported by name.
        int id;
        // Any null lookup breaks here to the throw, leaving id set to the view that was missing.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.et_feedback_number;
            EditText etFeedbackNumber = ViewBindings.findChildViewById(rootView, id);
            if (etFeedbackNumber == null) {
                break missingId;
            }

            id = R.id.et_feedback_suggest;
            EditText etFeedbackSuggest = ViewBindings.findChildViewById(rootView, id);
            if (etFeedbackSuggest == null) {
                break missingId;
            }

            // R.id constants are shared across layouts, so this is the same ll_actionbar_back ID
            // the FAQ binding looks up; each binding searches only under its own root.
            id = R.id.ll_actionbar_back;
            AppCompatImageButton llActionbarBack = ViewBindings.findChildViewById(rootView, id);
            if (llActionbarBack == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated layout's root is not a
            // ConstraintLayout.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnOk, etFeedbackNumber,
                    etFeedbackSuggest, llActionbarBack);
        }
        // Reports the failing view by resource name instead of its numeric ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
