/*
 * Gives typed access to the fragment_choose_img layout under a LinearLayout root: a back button, a
 * text view for the checked count, a compare button and a grid. inflate inflates the layout and
 * delegates to bind. bind returns an instance only after it has found all four views.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class FragmentChooseImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final TextView checkedCount;

    @NonNull
    public final Button compareBtn;

    @NonNull
    public final GridView gridView;

    private FragmentChooseImgBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
            @NonNull TextView checkedCount, @NonNull Button compareBtn,
            @NonNull GridView gridView) {
        this.rootView = rootView;
        this.back = back;
        this.checkedCount = checkedCount;
        this.compareBtn = compareBtn;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChooseImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached. The addView below attaches it only on request, so a
        // null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_choose_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChooseImgBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The views are checked in field order: back, checked_count, compare_btn, gridView. The
        // first one missing ends the block with id set to it.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.checked_count;
            TextView checkedCount = ViewBindings.findChildViewById(rootView, id);
            if (checkedCount == null) {
                break missingId;
            }

            id = R.id.compare_btn;
            Button compareBtn = ViewBindings.findChildViewById(rootView, id);
            if (compareBtn == null) {
                break missingId;
            }

            id = R.id.gridView;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a LinearLayout, and throws ClassCastException
            // if it is not.
            return new FragmentChooseImgBinding((LinearLayout) rootView, back, checkedCount,
                    compareBtn, gridView);
        }
        // Only reachable by a break. The exception message carries the resource name of the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
