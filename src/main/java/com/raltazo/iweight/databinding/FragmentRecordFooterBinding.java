/*
 * Gives typed, final references to the views of the fragment_record_footer layout, rooted at a
 * ConstraintLayout. The inflate overloads build the tree and pass it to bind; bind finds the
 * fourteen required children by id in a fixed order and returns a binding only when all of them
 * are present. The first missing id ends the search and is reported by name in a
 * NullPointerException. Three of the fields are ViewStubs, which point at placeholders rather than
 * at the content those placeholders later inflate.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.MyGridView;

/**
 * Instances come only from bind, because the constructor is private; each field is assigned once
 * and is non-null.
 */
public final class FragmentRecordFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRecordHeader;

    @NonNull
    public final ConstraintLayout clRecordItem;

    @NonNull
    public final MyGridView gvRecord;

    @NonNull
    public final RadioButton rbDay;

    @NonNull
    public final RadioButton rbMonth;

    @NonNull
    public final RadioButton rbWeek;

    @NonNull
    public final RadioButton rbYear;

    @NonNull
    public final RadioGroup rgHistory;

    @NonNull
    public final TextView tvAvgTips;

    @NonNull
    public final TextView tvRecordLoading;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewDivider;

    /**
     * The three ViewStub fields keep pointing at the stub objects; once a stub inflates it removes
     * itself from its parent, so the created content has to be reached through the view its
     * inflate() returns, not through these fields.
     */
    @NonNull
    public final ViewStub vsBabyNoContent;

    @NonNull
    public final ViewStub vsHistoryChart;

    @NonNull
    public final ViewStub vsLoadingData;

    /**
     * Stores views already found and null-checked by bind, in field order, with no checks of its
     * own.
     */
    private FragmentRecordFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRecordHeader, @NonNull ConstraintLayout clRecordItem,
            @NonNull MyGridView gvRecord, @NonNull RadioButton rbDay, @NonNull RadioButton rbMonth,
            @NonNull RadioButton rbWeek, @NonNull RadioButton rbYear, @NonNull RadioGroup rgHistory,
            @NonNull TextView tvAvgTips, @NonNull TextView tvRecordLoading,
            @NonNull View viewDivider, @NonNull ViewStub vsBabyNoContent,
            @NonNull ViewStub vsHistoryChart, @NonNull ViewStub vsLoadingData) {
        this.rootView = rootView;
        this.clRecordHeader = clRecordHeader;
        this.clRecordItem = clRecordItem;
        this.gvRecord = gvRecord;
        this.rbDay = rbDay;
        this.rbMonth = rbMonth;
        this.rbWeek = rbWeek;
        this.rbYear = rbYear;
        this.rgHistory = rgHistory;
        this.tvAvgTips = tvAvgTips;
        this.tvRecordLoading = tvRecordLoading;
        this.viewDivider = viewDivider;
        this.vsBabyNoContent = vsBabyNoContent;
        this.vsHistoryChart = vsHistoryChart;
        this.vsLoadingData = vsLoadingData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * view.
     */
    @NonNull
    public static FragmentRecordFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can build matching layout params,
        // and attachment happens only through the addView below; bind then runs on a root that may
        // already sit in the parent.
        View root = inflater.inflate(R.layout.fragment_record_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the three ViewStubs to be still uninflated: an inflated stub is gone from the tree,
     * so looking up its id can return null and bind then throws.
     */
    @NonNull
    public static FragmentRecordFooterBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        // id is reassigned before each lookup, and the block ends in a return, so the code after
        // it runs only after a break. For example, with rb_week and vs_loading_data both missing,
        // id is R.id.rb_week at the break and that name goes into the message.
        missingId: {
            id = R.id.cl_record_header;
            ConstraintLayout clRecordHeader = ViewBindings.findChildViewById(rootView, id);
            if (clRecordHeader == null) {
                break missingId;
            }

            id = R.id.cl_record_item;
            ConstraintLayout clRecordItem = ViewBindings.findChildViewById(rootView, id);
            if (clRecordItem == null) {
                break missingId;
            }

            id = R.id.gv_record;
            MyGridView gvRecord = ViewBindings.findChildViewById(rootView, id);
            if (gvRecord == null) {
                break missingId;
            }

            id = R.id.rb_day;
            RadioButton rbDay = ViewBindings.findChildViewById(rootView, id);
            if (rbDay == null) {
                break missingId;
            }

            id = R.id.rb_month;
            RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
            if (rbMonth == null) {
                break missingId;
            }

            id = R.id.rb_week;
            RadioButton rbWeek = ViewBindings.findChildViewById(rootView, id);
            if (rbWeek == null) {
                break missingId;
            }

            id = R.id.rb_year;
            RadioButton rbYear = ViewBindings.findChildViewById(rootView, id);
            if (rbYear == null) {
                break missingId;
            }

            id = R.id.rg_history;
            RadioGroup rgHistory = ViewBindings.findChildViewById(rootView, id);
            if (rgHistory == null) {
                break missingId;
            }

            id = R.id.tv_avg_tips;
            TextView tvAvgTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgTips == null) {
                break missingId;
            }

            id = R.id.tv_record_loading;
            TextView tvRecordLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordLoading == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.vs_baby_no_content;
            ViewStub vsBabyNoContent = ViewBindings.findChildViewById(rootView, id);
            if (vsBabyNoContent == null) {
                break missingId;
            }

            id = R.id.vs_history_chart;
            ViewStub vsHistoryChart = ViewBindings.findChildViewById(rootView, id);
            if (vsHistoryChart == null) {
                break missingId;
            }

            id = R.id.vs_loading_data;
            ViewStub vsLoadingData = ViewBindings.findChildViewById(rootView, id);
            if (vsLoadingData == null) {
                break missingId;
            }

            // The root is cast only after all fourteen lookups succeed; a root that is not a
            // ConstraintLayout fails here with a ClassCastException.
            return new FragmentRecordFooterBinding((ConstraintLayout) rootView, clRecordHeader,
                    clRecordItem, gvRecord, rbDay, rbMonth, rbWeek, rbYear, rgHistory, tvAvgTips,
                    tvRecordLoading, viewDivider, vsBabyNoContent, vsHistoryChart, vsLoadingData);
        }
        // Converts the numeric id into a name of the form package:id/entry, such as one ending in
        // id/rb_week; getResourceName can itself throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
