/*
 * Binds the activity_faq layout: a back button, a title text and a WebView under a
 * ConstraintLayout root. Inflation always goes through bind, which resolves the three children by
 * ID and reports the first missing one by resource name. The root is exposed twice, as getRoot()
 * and as the public constraintLayout field.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityFaqBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, since bind fills both from the one root view.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final AppCompatImageButton llActionbarBack;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView webView;

    private ActivityFaqBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageButton llActionbarBack,
            @NonNull TextView title, @NonNull WebView webView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.llActionbarBack = llActionbarBack;
        this.title = title;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root that bind casts, not the
        // parent.
        View root = inflater.inflate(R.layout.activity_faq, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaqBinding bind(@NonNull View rootView) {
        // The ID of the last looked-up view is kept so a missing one can be reported by name.
        int id;
        missingId: {
            // The root itself is taken as this field rather than looked up by ID; the cast runs
            // first and throws ClassCastException, not the missing-ID exception, if the root is
            // not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.ll_actionbar_back;
            AppCompatImageButton llActionbarBack = ViewBindings.findChildViewById(rootView, id);
            if (llActionbarBack == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Both the rootView and constraintLayout arguments are the same view object.
            return new ActivityFaqBinding((ConstraintLayout) rootView, constraintLayout,
                    llActionbarBack, title, webView);
        }
        // Only reached through a break, with id naming the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
