/*
 * Holds typed references to the photo view, two radio buttons and a radio group of the
 * activity_edit_user_base_header layout, built either by inflating that layout or by binding an
 * existing view tree. Both inflate overloads end in bind, which looks up each required child by ID
 * in a fixed order. It either returns an instance with every field set or throws, naming the first
 * ID it could not find.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.CircleImageView;

public final class ActivityEditUserBaseHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView civActEditUserBasePhoto;

    @NonNull
    public final RadioButton rbActEditUserBaseFemale;

    @NonNull
    public final RadioButton rbActEditUserBaseMale;

    @NonNull
    public final RadioGroup rgActEditUserBaseSex;

    private ActivityEditUserBaseHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView civActEditUserBasePhoto, @NonNull RadioButton rbActEditUserBaseFemale,
            @NonNull RadioButton rbActEditUserBaseMale, @NonNull RadioGroup rgActEditUserBaseSex) {
        this.rootView = rootView;
        this.civActEditUserBasePhoto = civActEditUserBasePhoto;
        this.rbActEditUserBaseFemale = rbActEditUserBaseFemale;
        this.rbActEditUserBaseMale = rbActEditUserBaseMale;
        this.rgActEditUserBaseSex = rgActEditUserBaseSex;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditUserBaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditUserBaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // bind needs because it casts that root; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_edit_user_base_header, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditUserBaseHeaderBinding bind(@NonNull View rootView) {
        // The ID of the last looked-up view is kept so a missing one can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the ID that failed. For example, if the female button is missing, id is
        // rb_act_edit_user_base_female, and the photo's ID has already been overwritten.
        missingId: {
            id = R.id.civ_act_edit_user_base_photo;
            CircleImageView civActEditUserBasePhoto = ViewBindings.findChildViewById(rootView, id);
            if (civActEditUserBasePhoto == null) {
                break missingId;
            }

            id = R.id.rb_act_edit_user_base_female;
            RadioButton rbActEditUserBaseFemale = ViewBindings.findChildViewById(rootView, id);
            if (rbActEditUserBaseFemale == null) {
                break missingId;
            }

            id = R.id.rb_act_edit_user_base_male;
            RadioButton rbActEditUserBaseMale = ViewBindings.findChildViewById(rootView, id);
            if (rbActEditUserBaseMale == null) {
                break missingId;
            }

            id = R.id.rg_act_edit_user_base_sex;
            RadioGroup rgActEditUserBaseSex = ViewBindings.findChildViewById(rootView, id);
            if (rgActEditUserBaseSex == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // the inflated root is not a ConstraintLayout.
            return new ActivityEditUserBaseHeaderBinding((ConstraintLayout) rootView,
                    civActEditUserBasePhoto, rbActEditUserBaseFemale, rbActEditUserBaseMale,
                    rgActEditUserBaseSex);
        }
        // Turns the failing numeric ID into its resource name, so the message names the view
        // instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
