/*
 * Draws a horizontal bar split into equal-width coloured segments, one more than the number of
 * dividers, with optional divider labels, segment names and a marker for the current value. Each
 * setter only stores its input and calls invalidate, so all layout work happens in onDraw, and
 * nothing is drawn until a non-empty divider array is set. onMeasure reserves a fixed height for
 * the five rows. onDraw places the value text and icon at getValueX, which finds the value's
 * segment through getValueIndex and then its position inside that segment.
 */
package com.raltazo.iweight.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * 分段图：按分界值把横条分成颜色不同的等宽段，段名在下，分界值标在分界线下，
 * 图标和数值标在当前值所在的位置上。
 */
public class SubsectionView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private float mValue;
    private String mUnit = "";
    private float[] mSubsectionArr;
    private String[] mTextArr;
    private String[] mDividerLabelArr;
    private int[] mSubsectionColor;
    private boolean mShowInteger;
    private Drawable mIcon;

    public SubsectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(float value) {
        mValue = value;
        invalidate();
    }

    public void setUnit(String unit) {
        mUnit = unit == null ? "" : unit;
        invalidate();
    }

    /** 分界值，升序 */
    public void setSubsectionArr(float[] subsectionArr) {
        mSubsectionArr = subsectionArr;
        invalidate();
    }

    /** 每一段的名称 */
    public void setTextArr(String[] textArr) {
        mTextArr = textArr;
        invalidate();
    }

    /** 每条分界线下的文字 */
    public void setDividerLabelArr(String[] dividerLabelArr) {
        mDividerLabelArr = dividerLabelArr;
        invalidate();
    }

    /** 每一段的颜色，段数多于颜色时后面的段用最后一个颜色 */
    public void setSubsectionColor(int[] subsectionColor) {
        mSubsectionColor = subsectionColor;
        invalidate();
    }

    /** 数值是否按整数显示 */
    public void setShowInteger(boolean showInteger) {
        mShowInteger = showInteger;
        invalidate();
    }

    /** 标记当前值的图标，0表示不显示 */
    public void setIcon(int drawableRes) {
        mIcon = drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    /**
     * Index of the segment that holds value: the number of dividers that are not above it. Below
     * the first divider gives 0, from the last divider up gives dividers.length.
     */
    public int getValueIndex(float value, float[] dividers) {
        // A value equal to a divider falls into the upper segment: with dividers {18.5, 24, 28},
        // the value 24 gives 2 and the value 10 gives 0.
        int index = 0;
        while (index < dividers.length && value >= dividers[index]) {
            index++;
        }
        return index;
    }

    private float textHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private int iconSize() {
        // 14dp in pixels, used both for the reserved row height and for the icon bounds.
        return (int) (14 * mDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows: value, icon, bar, divider labels, segment names, with 4dp between them.
        int height = (int) (textHeight() * 3 + iconSize() + 8 * mDensity + 16 * mDensity)
                + getPaddingTop() + getPaddingBottom();
        // Width follows the parent's spec; height asks for the fixed total of three text rows, the
        // icon, the 8dp bar and four 4dp gaps, which resolveSize limits under an AT_MOST or
        // EXACTLY spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * The x of value on the bar. Inside segment i the value is placed in proportion between its
     * dividers; the open first and last segments are given the width of their neighbour's span.
     */
    private float getValueX(float value, float left, float width) {
        float[] d = mSubsectionArr;
        int n = d.length;
        // Segments have equal widths however wide a value range they cover.
        float segWidth = width / (n + 1);
        int index = getValueIndex(value, d);
        // Width of the open end segments in value units: the gap between the first two dividers,
        // or the divider itself when there is only one, so that the first segment then covers 0 to
        // d[0].
        float span = n > 1 ? d[1] - d[0] : d[0];
        float lo, hi;
        if (index == 0) {
            hi = d[0];
            lo = d[0] - span;
        } else if (index == n) {
            lo = d[n - 1];
            hi = lo + (n > 1 ? d[n - 1] - d[n - 2] : span);
        } else {
            lo = d[index - 1];
            hi = d[index];
        }
        // A zero or negative span, such as two equal dividers, gives fraction 0 instead of a
        // division by zero; a value outside the assumed span is clamped to the segment's edge.
        float fraction = hi > lo ? (value - lo) / (hi - lo) : 0f;
        fraction = Math.max(0f, Math.min(1f, fraction));
        // Worked example with dividers {18.5, 24, 28} and width 400, so segWidth is 100. The value
        // 22 lies in segment 1 with fraction 3.5 / 5.5 ≈ 0.64, giving x ≈ left + 164. The value 10
        // lies in segment 0 with lo 13 and clamps to left. The value 30 has lo 28 and hi 32,
        // giving left + 350.
        return left + segWidth * (index + fraction);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without dividers there are no segments to lay out, so nothing is drawn at all.
        if (mSubsectionArr == null || mSubsectionArr.length == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float gap = 4 * mDensity;
        float textH = textHeight();
        float descent = mPaint.getFontMetrics().descent;
        int segments = mSubsectionArr.length + 1;
        float segWidth = width / segments;

        float y = getPaddingTop();
        // Rows from the top are the value text, the icon and then the 8dp bar, each separated by a
        // 4dp gap.
        float iconTop = y + textH + gap;
        float barTop = iconTop + iconSize() + gap;
        float barBottom = barTop + 8 * mDensity;

        // 数值和图标
        if (mValue != 0) {
            // This is reached only for a non-zero value, so a value of exactly 0 hides both the
            // text and the icon.
            float x = getValueX(mValue, left, width);
            // For example, 72.46 with the unit kg reads 72.5kg, or 72kg when mShowInteger is set;
            // Locale.US keeps a dot as the decimal sign.
            String text = (mShowInteger ? String.valueOf(Math.round(mValue))
                    : String.format(Locale.US, "%.1f", mValue)) + mUnit;
            mPaint.setColor(Color.DKGRAY);
            // Putting the baseline at the row bottom minus descent places the text's top at y; the
            // CENTER alignment centres it on x.
            canvas.drawText(text, x, y + textH - descent, mPaint);
            if (mIcon != null) {
                int half = iconSize() / 2;
                // The icon is centred horizontally on the value's x, with its top edge at iconTop.
                mIcon.setBounds((int) x - half, (int) iconTop, (int) x + half, (int) iconTop + iconSize());
                mIcon.draw(canvas);
            }
        }

        // 分段色条
        for (int i = 0; i < segments; i++) {
            // Missing colours fall back to light grey, and extra segments reuse the last colour:
            // with three colours and four segments, the fourth segment takes the third colour.
            mPaint.setColor(mSubsectionColor == null || mSubsectionColor.length == 0 ? Color.LTGRAY
                    : mSubsectionColor[Math.min(i, mSubsectionColor.length - 1)]);
            canvas.drawRect(left + segWidth * i, barTop, left + segWidth * (i + 1), barBottom, mPaint);
        }

        // 分界线文字
        mPaint.setColor(Color.GRAY);
        float labelBaseline = barBottom + gap + textH - descent;
        if (mDividerLabelArr != null) {
            // Label i sits on the boundary after segment i; labels beyond the divider count are
            // not drawn.
            for (int i = 0; i < mDividerLabelArr.length && i < mSubsectionArr.length; i++) {
                canvas.drawText(mDividerLabelArr[i], left + segWidth * (i + 1), labelBaseline, mPaint);
            }
        }
        // 分段文字
        if (mTextArr != null) {
            for (int i = 0; i < mTextArr.length && i < segments; i++) {
                // Names are centred in their segments, one gap and one text row below the divider
                // labels.
                canvas.drawText(mTextArr[i], left + segWidth * (i + 0.5f), labelBaseline + gap + textH, mPaint);
            }
        }
    }
}
