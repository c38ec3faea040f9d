/*
 * Wraps a layout whose only content is a LineChartView root, so bind only checks and casts that
 * root and has no child lookups that can fail. Both inflate overloads end in bind.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.LineChartView;

/**
 * Layout resource history_chart_view.xml
 */
public final class HistoryChartViewBinding implements ViewBinding {
  @NonNull
  private final LineChartView rootView;

  private HistoryChartViewBinding(@NonNull LineChartView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LineChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryChartViewBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly despite the annotation, with the parameter name as the exception
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LineChartView throws ClassCastException here.
    return new HistoryChartViewBinding((LineChartView) rootView);
  }
}
