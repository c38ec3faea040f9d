/*
 * Draws a list of strings as a vertical wheel and lets a drag pick one. mCenter is a float
 * position in the list: drags move it freely, release rounds it to a whole index, and onDraw lays
 * every row out around it. mSelectedIndex changes on release, and the listener is told, only when
 * the rounded value differs from it. setItems and setSelectedIndex set both fields directly and
 * never call the listener.
 */
package com.raltazo.iweight.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：显示若干行文字，中间两条线之间的一行为选中项，上下拖动选择。
 */
public class WheelView extends View {

    /** 可见行数（奇数，选中行居中） */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private List<String> mItems = new ArrayList<>();
    private int mSelectedIndex;
    /** The index in the middle row; fractional while dragging. */
    private float mCenter;
    private float mDownY;
    /**
     * Touch y and center saved at ACTION_DOWN. Each move is measured from these rather than from
     * the previous event, so the offset does not drift.
     */
    private float mDownCenter;
    private OnWheelChangeListener mListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        mItems = new ArrayList<>(items);
        // Keeps the old selection if it is still in range, else clamps it to the last item; an
        // empty list gives 0. For example, index 7 with 3 new items becomes 2.
        setSelectedIndex(Math.min(mSelectedIndex, Math.max(mItems.size() - 1, 0)));
    }

    /** Selects index without telling the listener. */
    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        mCenter = index;
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return 40 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is five 40dp rows plus padding. resolveSize lets an exact spec, or a
        // smaller at-most spec, from the parent override it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative, so minus half of ascent plus descent moves the baseline down until
        // the text is centred on the row's y.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // With 5 visible rows half is 3, one row more than the two shown on each side, so rows
        // sliding in during a drag are already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = Math.max(0, (int) mCenter - half); i <= Math.min(mItems.size() - 1, (int) mCenter + half); i++) {
            float distance = Math.abs(i - mCenter);
            // Rows fade out with their distance from the middle.
            int alpha = (int) (255 * Math.max(0f, 1f - distance / (half + 0.5f)));
            // With half 3 the divisor is 3.5. The middle row gets alpha 255, distance 1 gets 182
            // and distance 3 gets 36; from 3.5 on, alpha clamps to 0.
            mPaint.setColor(Color.argb(alpha, 0x33, 0x33, 0x33));
            // Row i sits (i - mCenter) row heights from the middle, so a fractional center shifts
            // all rows smoothly.
            canvas.drawText(mItems.get(i), x, middle + (i - mCenter) * itemHeight() + baselineShift, mPaint);
        }
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(mDensity);
        // The two lines sit half a row above and below the middle, framing the selected row.
        canvas.drawLine(0, middle - itemHeight() / 2, getWidth(), middle - itemHeight() / 2, mPaint);
        canvas.drawLine(0, middle + itemHeight() / 2, getWidth(), middle + itemHeight() / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownCenter = mCenter;
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the following items to the middle.
                mCenter = Math.max(0, Math.min(mItems.size() - 1, mDownCenter - (event.getY() - mDownY) / itemHeight()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest row: for example, 2.4 gives 2 and 2.5 gives 3.
                int index = Math.round(mCenter);
                mCenter = index;
                invalidate();
                // A drag that ends on the same row does not call the listener.
                if (index != mSelectedIndex) {
                    mSelectedIndex = index;
                    if (mListener != null) {
                        mListener.onWheelSelected(this, index);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnWheelChangeListener {
        void onWheelSelected(WheelView wheelView, int index);
    }
}
