/*
 * Draws a smooth white curve through weight points spread evenly across the view, with each
 * point's weight label above it and its date along the bottom. setWeightData replaces the list and
 * redraws. onDraw scales the weights between their own minimum and maximum into the band left
 * between the top and bottom text rows, then draws the path, the dots and both labels.
 */
package com.raltazo.iweight.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.raltazo.iweight.utils.UtilsSundry;

import java.util.ArrayList;

/**
 * 分享图中的体重曲线：按时间顺序的几个体重点连成曲线，点上标体重（用户单位），下方标日期。
 */
public class WeightCurveView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * The list is stored as given; it starts empty, so onDraw draws nothing before any data is
     * set.
     */
    private ArrayList<WeightBean> mWeightList = new ArrayList<>();
    private int mWeightUnit;

    public WeightCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param weightList 体重点（kg），按时间顺序
     * @param weightUnit 用户的体重单位
     */
    public void setWeightData(ArrayList<WeightBean> weightList, int weightUnit) {
        mWeightList = weightList;
        mWeightUnit = weightUnit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mWeightList.size();
        if (size == 0) {
            return;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (WeightBean bean : mWeightList) {
            min = Math.min(min, bean.weight);
            max = Math.max(max, bean.weight);
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textH = fm.descent - fm.ascent;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        // The curve runs between a row of weights on top and a row of dates at the bottom.
        float top = getPaddingTop() + textH + 6 * mDensity;
        float bottom = getHeight() - getPaddingBottom() - textH - 6 * mDensity;
        // Each point gets an equal column and sits at its centre: three points over 300px land at
        // 50, 150 and 250.
        float step = (right - left) / size;

        // Example for ys: with top 20, bottom 120 and weights from 60 to 70, the weight 65 maps to
        // 120 - 0.5 * 100 = 70.
        float[] xs = new float[size], ys = new float[size];
        for (int i = 0; i < size; i++) {
            xs[i] = left + step * (i + 0.5f);
            // Equal weights sit in the middle; otherwise the lightest is at the bottom, the
            // heaviest at the top.
            ys[i] = max == min ? (top + bottom) / 2
                    : bottom - (mWeightList.get(i).weight - min) / (max - min) * (bottom - top);
        }

        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < size; i++) {
            float halfX = (xs[i - 1] + xs[i]) / 2;
            // Both control points share the midpoint's x and take the heights of the two ends, so
            // the curve leaves and enters every point horizontally.
            path.cubicTo(halfX, ys[i - 1], halfX, ys[i], xs[i], ys[i]);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(Color.WHITE);
        canvas.drawPath(path, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < size; i++) {
            WeightBean bean = mWeightList.get(i);
            canvas.drawCircle(xs[i], ys[i], 4 * mDensity, mPaint);
            // The helper receives the unit and the stored kg value, and its first two entries are
            // joined to form the label above the dot.
            String[] weight = UtilsSundry.unitConversion_cwArr(getContext(), mWeightUnit, bean.weight);
            canvas.drawText(weight[0] + weight[1], xs[i], ys[i] - 6 * mDensity - fm.descent, mPaint);
            // All dates share one baseline just above the bottom padding, and a null date draws as
            // empty text.
            canvas.drawText(bean.date == null ? "" : bean.date, xs[i], getHeight() - getPaddingBottom() - fm.descent, mPaint);
        }
    }

    /**
     * 曲线上的一个点：日期和体重（kg）
     */
    public class WeightBean {
        /**
         * WeightBean is a non-static inner class, so each instance needs an enclosing
         * WeightCurveView; onDraw reads these fields directly.
         */
        private final String date;
        private final float weight;

        public WeightBean(String date, float weight) {
            this.date = date;
            this.weight = weight;
        }
    }
}
