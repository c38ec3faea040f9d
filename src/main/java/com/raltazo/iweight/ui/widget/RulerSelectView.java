/*
 * Draws a horizontal ruler and lets the user drag it to pick a position counted in sub-steps.
 * Touch events turn finger movement into a fractional mCenter, clamped to the range given to
 * setRange. The rounded position goes through moveTo to the listener, and onDraw draws only the
 * marks near mCenter. setSelectedPosition moves the ruler without calling the listener, so only
 * drags report changes. setRange converts values with the subDivision current at call time, so
 * subDivision must be set before calling it.
 */
package com.raltazo.iweight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.raltazo.iweight.R;

/**
 * 横向刻度尺：左右拖动选择数值，中间的竖线为选中位置。
 * A position counts sub-steps: each whole unit has subDivision of them, so the value is
 * position / subDivision. Every sub-step has a short mark, every majorStep a longer one, every
 * whole unit the longest with its number.
 */
public class RulerSelectView extends View {

    /** 每个单位的小格数 */
    public int subDivision = 10;
    /** 每隔多少小格画一个中刻度 */
    public int majorStep = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mMinPosition;
    /**
     * Computed once at construction from the default subDivision, giving 1000. Changing
     * subDivision later does not change this value; only setRange does.
     */
    private int mMaxPosition = 100 * subDivision;
    private int mSelectedPosition;
    /** The position under the middle line; fractional while dragging. */
    private float mCenter;
    /**
     * mDownX and mDownCenter are captured on ACTION_DOWN. Each move is measured from them rather
     * than from the previous event, so rounding errors do not build up during a drag.
     */
    private float mDownX;
    private float mDownCenter;
    private OnRulerSelectChangeListener mListener;

    public RulerSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 可选范围（单位数值），使用当前的subDivision换算成位置
     */
    public void setRange(float min, float max) {
        // Math.round keeps the ends on whole sub-steps. For example, setRange(20, 150) with
        // subDivision 10 gives positions 200 to 1500.
        mMinPosition = Math.round(min * subDivision);
        mMaxPosition = Math.round(max * subDivision);
        invalidate();
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        mCenter = position;
        invalidate();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setRulerSelectChangeListener(OnRulerSelectChangeListener listener) {
        mListener = listener;
    }

    /**
     * Every sub-step is 8 dp wide. Touch handling and drawing both divide or multiply by this
     * value, so they stay in step.
     */
    private float spacing() {
        return 8 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent. The height is 60 dp plus vertical padding, which leaves
        // room for the marks and the numbers drawn at 40 dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (60 * mDensity) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getWidth() / 2f;
        float top = getPaddingTop();
        // Counts how many sub-steps fit in half the width, plus one, so that marks just past both
        // edges are still drawn. For example, a width of 1080 px at density 3 gives spacing 24 px,
        // middle 540 and half 23.
        int half = (int) (middle / spacing()) + 1;
        // Marks are clamped to the selectable range, so nothing is drawn beyond min or max.
        int first = Math.max(mMinPosition, (int) mCenter - half);
        int last = Math.min(mMaxPosition, (int) mCenter + half + 1);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(mDensity);
        for (int p = first; p <= last; p++) {
            // Offsets each mark from the middle line by its distance from mCenter. With mCenter at
            // 652.5 and p at 650, the mark sits 2.5 steps left of the middle, which is 60 px at
            // density 3.
            float x = middle + (p - mCenter) * spacing();
            float length;
            // The whole-unit test comes first, so a position that is also a multiple of majorStep
            // still gets the longest mark and its number. With subDivision 10, p = 650 is labelled
            // "65", and p = 655 gets the medium mark.
            if (p % subDivision == 0) {
                length = 24 * mDensity;
                canvas.drawText(String.valueOf(p / subDivision), x, top + 40 * mDensity, mPaint);
            } else if (p % majorStep == 0) {
                length = 16 * mDensity;
            } else {
                length = 10 * mDensity;
            }
            canvas.drawLine(x, top, x, top + length, mPaint);
        }
        // The centre line is drawn after the marks, so it stays on top of them.
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        mPaint.setStrokeWidth(3 * mDensity);
        canvas.drawLine(middle, top, middle, top + 30 * mDensity, mPaint);
    }

    /** Makes position the selected one and tells the listener if it changed. */
    private void moveTo(int position) {
        // Several move events that round to the same position produce only one listener call.
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mListener != null) {
                mListener.onRulerSelectChange(this, position);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownCenter = mCenter;
                // Stops the parent from taking over the gesture, so the horizontal drag keeps
                // reaching this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves the ruler left, so higher values come to the middle.
                mCenter = Math.max(mMinPosition, Math.min(mMaxPosition, mDownCenter - (event.getX() - mDownX) / spacing()));
                // Reports the nearest whole position while the ruler itself moves smoothly. For
                // example, mCenter 652.6 reports 653.
                moveTo(Math.round(mCenter));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the ruler snaps to a whole sub-step, so the drawn mark under the
                // centre line matches the reported position.
                mCenter = Math.round(mCenter);
                moveTo((int) mCenter);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnRulerSelectChangeListener {
        /**
         * @param position the selected position, in sub-steps (value × subDivision)
         */
        void onRulerSelectChange(RulerSelectView view, int position);
    }
}
