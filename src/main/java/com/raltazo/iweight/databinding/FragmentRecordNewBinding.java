/*
 * Gives typed, final references to the views of the fragment_record_new layout, whose root is a
 * ConstraintLayout. Both inflate overloads pass the inflated tree to bind, which finds twelve
 * required children by id in a fixed order. A binding is returned only when all twelve exist; the
 * first missing id is reported by name in a NullPointerException.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;
import com.raltazo.iweight.view.LineHistogramChartView;

/**
 * Instances come only from bind, because the constructor is private; every field is set once and
 * is non-null.
 */
public final class FragmentRecordNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRecordTitle;

    @NonNull
    public final ImageView ivTitleRight;

    /**
     * The ids rb_day, rb_month, rb_week, rb_year and rg_history are also used by
     * FragmentRecordFooterBinding; each binding searches only below the root it is given, so it
     * takes whichever matching view it finds first there.
     */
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
    public final RecyclerView rvRecordData;

    @NonNull
    public final TextView tvRecordNoData;

    @NonNull
    public final TextView tvRecordNoDataChart;

    @NonNull
    public final TextView tvRecordYoungDataTips;

    @NonNull
    public final LineHistogramChartView viewRecordData;

    /**
     * Stores views already found and null-checked by bind, in field order, without further checks.
     */
    private FragmentRecordNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRecordTitle, @NonNull ImageView ivTitleRight,
            @NonNull RadioButton rbDay, @NonNull RadioButton rbMonth, @NonNull RadioButton rbWeek,
            @NonNull RadioButton rbYear, @NonNull RadioGroup rgHistory,
            @NonNull RecyclerView rvRecordData, @NonNull TextView tvRecordNoData,
            @NonNull TextView tvRecordNoDataChart, @NonNull TextView tvRecordYoungDataTips,
            @NonNull LineHistogramChartView viewRecordData) {
        this.rootView = rootView;
        this.clRecordTitle = clRecordTitle;
        this.ivTitleRight = ivTitleRight;
        this.rbDay = rbDay;
        this.rbMonth = rbMonth;
        this.rbWeek = rbWeek;
        this.rbYear = rbYear;
        this.rgHistory = rgHistory;
        this.rvRecordData = rvRecordData;
        this.tvRecordNoData = tvRecordNoData;
        this.tvRecordNoDataChart = tvRecordNoDataChart;
        this.tvRecordYoungDataTips = tvRecordYoungDataTips;
        this.viewRecordData = viewRecordData;
    }

    /**
     * Returns the root typed as ConstraintLayout, the same view that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * view.
     */
    @NonNull
    public static FragmentRecordNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can build layout params matching
        // it, while attachment is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_record_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws while the root is already attached
        // to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentRecordNewBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        // id is reassigned before each lookup, and the block ends in a return, so the code after
        // it is reached only by a break with the first missing id. For example, if iv_title_right
        // and view_record_data are both absent, the message names iv_title_right.
        missingId: {
            id = R.id.cl_record_title;
            ConstraintLayout clRecordTitle = ViewBindings.findChildViewById(rootView, id);
            if (clRecordTitle == null) {
                break missingId;
            }

            id = R.id.iv_title_right;
            ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleRight == null) {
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

            id = R.id.rv_record_data;
            RecyclerView rvRecordData = ViewBindings.findChildViewById(rootView, id);
            if (rvRecordData == null) {
                break missingId;
            }

            id = R.id.tv_record_no_data;
            TextView tvRecordNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordNoData == null) {
                break missingId;
            }

            id = R.id.tv_record_no_data_chart;
            TextView tvRecordNoDataChart = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordNoDataChart == null) {
                break missingId;
            }

            id = R.id.tv_record_young_data_tips;
            TextView tvRecordYoungDataTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordYoungDataTips == null) {
                break missingId;
            }

            id = R.id.view_record_data;
            // The generic lookup result is cast to LineHistogramChartView, so a view with this id
            // but another class fails with a ClassCastException rather than a null.
            LineHistogramChartView viewRecordData = ViewBindings.findChildViewById(rootView, id);
            if (viewRecordData == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded; a root of any other class
            // fails here with a ClassCastException.
            return new FragmentRecordNewBinding((ConstraintLayout) rootView, clRecordTitle,
                    ivTitleRight, rbDay, rbMonth, rbWeek, rbYear, rgHistory, rvRecordData,
                    tvRecordNoData, tvRecordNoDataChart, tvRecordYoungDataTips, viewRecordData);
        }
        // Converts the numeric id into a name of the form package:id/entry for the message;
        // getResourceName can itself throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
