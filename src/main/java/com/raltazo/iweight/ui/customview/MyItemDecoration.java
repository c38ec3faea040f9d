/*
 * Draws a divider after every item but the last in a RecyclerView, as a vertical line to the right
 * of each item or a horizontal line below it. getItemOffsets reserves a gap as thick as the
 * divider, and onDraw paints the drawable into that gap, shortened by the inset at both ends.
 * Orientation is compared with LinearLayoutManager.VERTICAL only, so any other value gives
 * horizontal lines.
 */
package com.raltazo.iweight.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线。orientation是分割线本身的方向：VERTICAL画在左右相邻的条目之间，
 * HORIZONTAL画在上下相邻的条目之间；inset是分割线两端留出的距离（px）。
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;
    private final int mInset;

    public MyItemDecoration(Context context, int orientation, int drawableRes) {
        this(context, orientation, drawableRes, 0);
    }

    public MyItemDecoration(Context context, int orientation, int drawableRes, int inset) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mOrientation = orientation;
        mInset = inset;
    }

    private int thickness() {
        // Width for a vertical line, height for a horizontal one; a drawable with no intrinsic
        // size reports -1 and still gets 1 px.
        int size = mOrientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight();
        return size > 0 ? size : 1;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every item counts as last, so no gaps or lines appear.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item but the last leaves room for the line after it.
        if (isLast(view, parent)) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.right = thickness();
        } else {
            outRect.bottom = thickness();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line starts after the child's right margin, filling the gap getItemOffsets
                // reserved; an inset of 8 makes it 16 px shorter than the child.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, child.getTop() + mInset, left + thickness(), child.getBottom() - mInset);
            } else {
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(child.getLeft() + mInset, top, child.getRight() - mInset, top + thickness());
            }
            mDivider.draw(c);
        }
    }
}
