/*
 * Binds the activity_enter_manually layout: a ConstraintLayout root holding two RulerSelectView
 * rulers, their hint, value and unit texts, two MyTextHintImage date and time rows, an image, a
 * linear container and a confirm text. The inflate overloads inflate the layout detached,
 * optionally attach it, then delegate to bind. bind resolves all thirteen children by ID in
 * declaration order and hands them to the private constructor, so any instance a caller receives
 * has every field set. If any lookup fails, no instance is built and a NullPointerException names
 * the missing ID.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.widget.MyTextHintImage;
import com.raltazo.iweight.ui.widget.RulerSelectView;

public final class ActivityEnterManuallyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgAddBfr;

    @NonNull
    public final MyTextHintImage llEnterManuallyDate;

    @NonNull
    public final MyTextHintImage llEnterManuallyTime;

    @NonNull
    public final LinearLayout llMyTwo;

    /**
     * One of two rulers of the same custom type; they differ only by ID (ruler_bfr here,
     * ruler_weight below), so swapping the IDs in the layout would silently swap which ruler each
     * field refers to.
     */
    @NonNull
    public final RulerSelectView rulerBfr;

    @NonNull
    public final RulerSelectView rulerWeight;

    @NonNull
    public final TextView tvBfrHint;

    @NonNull
    public final TextView tvBfrShow;

    @NonNull
    public final TextView tvBfrUnit;

    @NonNull
    public final TextView tvEnterManuallyOk;

    @NonNull
    public final TextView tvWeightHint;

    @NonNull
    public final TextView tvWeightShow;

    @NonNull
    public final TextView tvWeightUnit;

    private ActivityEnterManuallyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgAddBfr, @NonNull MyTextHintImage llEnterManuallyDate,
            @NonNull MyTextHintImage llEnterManuallyTime, @NonNull LinearLayout llMyTwo,
            @NonNull RulerSelectView rulerBfr, @NonNull RulerSelectView rulerWeight,
            @NonNull TextView tvBfrHint, @NonNull TextView tvBfrShow, @NonNull TextView tvBfrUnit,
            @NonNull TextView tvEnterManuallyOk, @NonNull TextView tvWeightHint,
            @NonNull TextView tvWeightShow, @NonNull TextView tvWeightUnit) {
        this.rootView = rootView;
        this.imgAddBfr = imgAddBfr;
        this.llEnterManuallyDate = llEnterManuallyDate;
        this.llEnterManuallyTime = llEnterManuallyTime;
        this.llMyTwo = llMyTwo;
        this.rulerBfr = rulerBfr;
        this.rulerWeight = rulerWeight;
        this.tvBfrHint = tvBfrHint;
        this.tvBfrShow = tvBfrShow;
        this.tvBfrUnit = tvBfrUnit;
        this.tvEnterManuallyOk = tvEnterManuallyOk;
        this.tvWeightHint = tvWeightHint;
        this.tvWeightShow = tvWeightShow;
        this.tvWeightUnit = tvWeightUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEnterManuallyBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers that set the root themselves, such as via setContentView;
        // it neither uses nor attaches to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnterManuallyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the layout root that bind casts; with
        // true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.activity_enter_manually, parent, false);
        // The caller must supply a non-null parent whenever this flag is true, since addView is
        // called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEnterManuallyBinding bind(@NonNull View rootView) {
        // The ID of the last looked-up view is kept so a missing one can be reported by name.
        int id;
        // Lookups run in the same order as the fields, and the first null breaks out. So if, say,
        // both tv_bfr_show and tv_weight_unit are missing, only tv_bfr_show is reported because
        // the later lookups never run.
        missingId: {
            id = R.id.img_add_bfr;
            ImageView imgAddBfr = ViewBindings.findChildViewById(rootView, id);
            if (imgAddBfr == null) {
                break missingId;
            }

            id = R.id.ll_enter_manually_date;
            MyTextHintImage llEnterManuallyDate = ViewBindings.findChildViewById(rootView, id);
            if (llEnterManuallyDate == null) {
                break missingId;
            }

            id = R.id.ll_enter_manually_time;
            MyTextHintImage llEnterManuallyTime = ViewBindings.findChildViewById(rootView, id);
            if (llEnterManuallyTime == null) {
                break missingId;
            }

            id = R.id.ll_my_two;
            LinearLayout llMyTwo = ViewBindings.findChildViewById(rootView, id);
            if (llMyTwo == null) {
                break missingId;
            }

            // Each lookup assigns id before searching, so at any break id identifies exactly the
            // view that was not found.
            id = R.id.ruler_bfr;
            RulerSelectView rulerBfr = ViewBindings.findChildViewById(rootView, id);
            if (rulerBfr == null) {
                break missingId;
            }

            id = R.id.ruler_weight;
            RulerSelectView rulerWeight = ViewBindings.findChildViewById(rootView, id);
            if (rulerWeight == null) {
                break missingId;
            }

            id = R.id.tv_bfr_hint;
            TextView tvBfrHint = ViewBindings.findChildViewById(rootView, id);
            if (tvBfrHint == null) {
                break missingId;
            }

            id = R.id.tv_bfr_show;
            TextView tvBfrShow = ViewBindings.findChildViewById(rootView, id);
            if (tvBfrShow == null) {
                break missingId;
            }

            id = R.id.tv_bfr_unit;
            TextView tvBfrUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvBfrUnit == null) {
                break missingId;
            }

            id = R.id.tv_enter_manually_ok;
            TextView tvEnterManuallyOk = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterManuallyOk == null) {
                break missingId;
            }

            id = R.id.tv_weight_hint;
            TextView tvWeightHint = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightHint == null) {
                break missingId;
            }

            id = R.id.tv_weight_show;
            TextView tvWeightShow = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightShow == null) {
                break missingId;
            }

            id = R.id.tv_weight_unit;
            TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightUnit == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share the TextView
            // type, so a misordered pair would still compile but bind the wrong views.
            return new ActivityEnterManuallyBinding((ConstraintLayout) rootView, imgAddBfr,
                    llEnterManuallyDate, llEnterManuallyTime, llMyTwo, rulerBfr, rulerWeight,
                    tvBfrHint, tvBfrShow, tvBfrUnit, tvEnterManuallyOk, tvWeightHint, tvWeightShow,
                    tvWeightUnit);
        }
        // Converts the failing ID to its resource name for the exception message; this line runs
        // only after a break, never after the return above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
