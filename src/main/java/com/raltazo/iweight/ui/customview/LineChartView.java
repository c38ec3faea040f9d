/*
 * Draws a list of records as a curve or as bars, each point placed between the lowest and highest
 * value of the chosen metric, with the dates in a strip along the bottom. mCenter says which index
 * sits in the middle: dragging moves it fractionally, and release snaps it to a whole index
 * through select, which tells the listener. setValueList replaces the data and, when
 * setPreDateType marked a drill-down, animates mGrow from 0 to 1 so the points rise from the
 * baseline. Each frame draws only the points around the centre.
 */
package com.raltazo.iweight.ui.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import aicare.net.cn.iweightlibrary.entity.FatData;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserCodes;
import com.raltazo.iweight.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录图表：曲线图或柱形图。数据按时间从左到右排列，选中的点居中并标出数值，
 * 底部为日期。左右拖动切换选中的点，点击选中的点进入下一级（周->日 ...）。
 */
public class LineChartView extends View {

    /** 同屏显示的点数 */
    private static final int SHOW_SIZE = 7;

    /**
     * One paint serves every shape and text, so each drawing step sets its own style, colour and
     * size first.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Turns the dp sizes used in drawing into pixels.
     */
    private final float mDensity;
    /**
     * Finger travel up to this many pixels still counts as a tap, not a drag.
     */
    private final int mTouchSlop;
    /**
     * Index 0 is drawn leftmost.
     */
    private List<UserCodes> mList = new ArrayList<>();
    /** 0 day, 1 week, 2 month, 3 year */
    private int mDateType;
    /** 0 weight, 1 BMI, 2 BFR, 3 ROM, 4 VWC, 5 BM, 6 BMR, 7 UVI, 8 SFR, 9 PP, 10 body age */
    private int mValueType;
    /** weight unit 0..3 */
    private int mUnitType;
    /** 1 curve, 0 bar */
    private int mChartType = 1;
    /**
     * -1 while the list is empty.
     */
    private int mSelectIndex = -1;
    /** The highest record, which sets the top of the scale. */
    private FatData mMaxData;
    /** The date type a drill-down left, -1 when none is pending. */
    private int mPreDateType = -1;
    /** Index that sits in the middle of the view; fractional while dragging. */
    private float mCenter;
    /** 0..1, the points rise from the baseline after a drill-down. */
    private float mGrow = 1f;
    /**
     * Finger position and centre at ACTION_DOWN; a drag is measured from these rather than summed
     * over moves.
     */
    private float mDownX;
    private float mDownCenter;
    private boolean mDragging;
    private OnValueChangeListener mOnValueChangeListener;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    /**
     * @param chartType 1 curve, 0 bar
     */
    public void setChartType(int chartType) {
        mChartType = chartType;
        invalidate();
    }

    /**
     * @param selectIndex the point to select; -1 or out of range selects the newest (last) one
     */
    public void setValueList(List<UserCodes> list, int dateType, int valueType, int selectIndex) {
        // Copied so later changes to the caller's list do not alter what is drawn.
        mList = new ArrayList<>(list);
        // Date types run from day 0 to year 3, so a smaller new type means a finer level: week 1
        // to day 0 animates.
        if (mPreDateType > dateType) {
            // 下钻到更细的时间粒度：新数据从底部升起
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            animator.addUpdateListener(a -> {
                mGrow = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        // Cleared so later updates at the same level do not animate again.
        mPreDateType = -1;
        mDateType = dateType;
        mValueType = valueType;
        // An empty list leaves -1 here, and mCenter becomes 0.
        mSelectIndex = selectIndex < 0 || selectIndex >= mList.size() ? mList.size() - 1 : selectIndex;
        mCenter = Math.max(mSelectIndex, 0);
        invalidate();
    }

    public void setFatData(FatData fatData) {
        mMaxData = fatData;
        invalidate();
    }

    public void setValueType(int valueType) {
        mValueType = valueType;
        invalidate();
    }

    public void setUnitType(int unitType) {
        mUnitType = unitType;
        invalidate();
    }

    /**
     * The date type of the level a click drilled down from; the next finer list animates in.
     */
    public void setPreDateType(int preDateType) {
        mPreDateType = preDateType;
    }

    /**
     * Picks the metric named by mValueType from a record; an unknown type falls back to weight.
     */
    private float getValue(FatData data) {
        switch (mValueType) {
            case 1: return data.getBmi();
            case 2: return data.getBfr();
            case 3: return data.getRom();
            case 4: return data.getVwc();
            case 5: return data.getBm();
            case 6: return data.getBmr();
            case 7: return data.getUvi();
            case 8: return data.getSfr();
            case 9: return data.getPp();
            case 10: return data.getBodyAge();
            default: return data.getWeight();
        }
    }

    private String getValueText(FatData data) {
        float value = getValue(data);
        switch (mValueType) {
            case 0:
                // The record's decInfo is passed with the unit to format the weight.
                return DataUtils.getWeightStr(value, (byte) mUnitType, data.getDecInfo(), getContext());
            case 5:
                // bm is in kg while getWeightStr takes the record weight's tenths
                return DataUtils.getWeightStr(value * 10, (byte) mUnitType, null, getContext());
            case 2: case 3: case 4: case 8: case 9:
                // Percentage metrics show the raw float followed by %.
                return value + "%";
            case 6:
                // Whole calories followed by the kcal text.
                return (int) value + getContext().getString(R.string.kcal);
            case 7: case 10:
                return String.valueOf((int) value);
            default:
                return String.valueOf(value);
        }
    }

    private String getDateText(FatData data) {
        // A text with no '/' gives indexOf -1, so substring(0) keeps it whole.
        String date = data.getDate() == null ? "" : data.getDate();
        // Years show whole; days, weeks and months drop the part before the first '/'.
        return mDateType == 3 ? date : date.substring(date.indexOf('/') + 1);
    }

    private float spacing() {
        // Seven points share the width: 700 px gives 100 px per point.
        return (float) getWidth() / SHOW_SIZE;
    }

    private float pointX(int index) {
        // With width 700, spacing 100 and mCenter 5, index 3 is drawn at 350 - 200 = 150.
        return getWidth() / 2f + (index - mCenter) * spacing();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty list draws nothing, so an mSelectIndex of -1 never reaches the code below.
        if (mList.isEmpty()) {
            return;
        }
        // The bottom 25 dp hold the date strip; 30 dp at the top leave room for the value label
        // above a peak.
        float titleHeight = 25 * mDensity;
        float top = getPaddingTop() + 30 * mDensity;
        float bottom = getHeight() - getPaddingBottom() - titleHeight - 8 * mDensity;
        // Min and max span the whole list, not only the visible points, so the scale stays still
        // while dragging.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (UserCodes codes : mList) {
            float v = getValue(codes.getFatData());
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        // mMaxData can only raise the top of the scale, which pushes the list's points lower.
        if (mMaxData != null) {
            max = Math.max(max, getValue(mMaxData));
        }
        // One point past each visible edge is included so edge points and curve segments slide in
        // while dragging; with mCenter 5 this covers indices 1 to 9, cut to the list.
        int first = Math.max(0, (int) Math.floor(mCenter) - SHOW_SIZE / 2 - 1);
        int last = Math.min(mList.size() - 1, (int) Math.ceil(mCenter) + SHOW_SIZE / 2 + 1);
        // Sized for the whole list, though only first to last are filled and read.
        float[] ys = new float[mList.size()];
        for (int i = first; i <= last; i++) {
            float v = getValue(mList.get(i).getFatData());
            // The lowest value sits a tenth above the baseline, the highest a tenth below the top.
            float y = max == min ? (top + bottom) / 2
                    : bottom - (bottom - top) * (0.1f + 0.8f * (v - min) / (max - min));
            // mGrow scales the height above the baseline: at 0 every point sits on the baseline,
            // at 1 in its place.
            ys[i] = bottom - (bottom - y) * mGrow;
        }

        // 底部日期条
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33FFFFFF);
        canvas.drawRect(0, getHeight() - getPaddingBottom() - titleHeight, getWidth(), getHeight() - getPaddingBottom(), mPaint);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * mDensity);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the text vertically in the strip.
        float titleBaseline = getHeight() - getPaddingBottom() - titleHeight / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = first; i <= last; i++) {
            mPaint.setColor(i == mSelectIndex ? Color.WHITE : 0x99FFFFFF);
            canvas.drawText(getDateText(mList.get(i).getFatData()), pointX(i), titleBaseline, mPaint);
        }

        if (mChartType == 1) {
            Path path = new Path();
            for (int i = first; i <= last; i++) {
                if (i == first) {
                    path.moveTo(pointX(i), ys[i]);
                } else {
                    float halfX = (pointX(i - 1) + pointX(i)) / 2;
                    // Both control points sit halfway between the two points at their own heights,
                    // giving a smooth S with a flat tangent at each point.
                    path.cubicTo(halfX, ys[i - 1], halfX, ys[i], pointX(i), ys[i]);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2 * mDensity);
            mPaint.setColor(0x99FFFFFF);
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = first; i <= last; i++) {
                mPaint.setColor(i == mSelectIndex ? Color.WHITE : 0x99FFFFFF);
                canvas.drawCircle(pointX(i), ys[i], (i == mSelectIndex ? 6 : 4) * mDensity, mPaint);
            }
        } else {
            // Bars are 12 dp wide and reach from the point down to the baseline.
            float half = 6 * mDensity;
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = first; i <= last; i++) {
                mPaint.setColor(i == mSelectIndex ? Color.WHITE : 0x66FFFFFF);
                canvas.drawRect(pointX(i) - half, ys[i], pointX(i) + half, bottom, mPaint);
            }
        }

        // 选中点的数值
        if (mSelectIndex >= first && mSelectIndex <= last) {
            // The label appears only when the selected point lies in the drawn range, 10 dp above
            // it.
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(14 * mDensity);
            canvas.drawText(getValueText(mList.get(mSelectIndex).getFatData()), pointX(mSelectIndex),
                    ys[mSelectIndex] - 10 * mDensity, mPaint);
        }
    }

    private void select(int index) {
        // A whole-number mCenter snaps the chart so this point is centred.
        mCenter = index;
        invalidate();
        // The listener hears only a real change, always with isGesture true.
        if (index != mSelectIndex) {
            mSelectIndex = index;
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onValueChange(index, true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the following move and up events coming to this
                // view.
                mDownX = event.getX();
                mDownCenter = mCenter;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                    // Once dragging, the parent is asked not to intercept, so a scrolling
                    // container does not take over the horizontal gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // mCenter moves one index per spacing of finger travel and is clamped to the list:
                // spacing 100 and dx 250 from 5 give 2.5, rounded to 3 on release.
                if (mDragging) {
                    // Dragging right brings older (left) points to the middle.
                    mCenter = Math.max(0, Math.min(mList.size() - 1, mDownCenter - dx / spacing()));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    select(Math.round(mCenter));
                } else {
                    performClick();
                    // The tapped index is mCenter plus the tap's offset from the middle in
                    // spacings: x 570 on a 700 px view with mCenter 5 gives 7.2, so 7.
                    int index = Math.round(mCenter + (event.getX() - getWidth() / 2f) / spacing());
                    // Tapping the point already selected calls onValueClick instead of selecting
                    // again.
                    if (index == mSelectIndex) {
                        if (mOnValueChangeListener != null) {
                            mOnValueChangeListener.onValueClick(index);
                        }
                    } else if (index >= 0 && index < mList.size()) {
                        select(index);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still snaps to the nearest point.
                if (mDragging) {
                    select(Math.round(mCenter));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Callbacks from LineChartView to the screen that holds it.
     */
    public interface OnValueChangeListener {
        /**
         * @param isGesture true when the user moved the selection
         */
        void onValueChange(int position, boolean isGesture);

        /** The selected point was tapped. */
        void onValueClick(int position);
    }
}
