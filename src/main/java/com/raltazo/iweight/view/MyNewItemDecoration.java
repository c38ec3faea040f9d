package com.raltazo.iweight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间隔：列间距和行间距（dp），间隔区域用给定颜色填充。
 * Works with any layout manager; the column count comes from a GridLayoutManager (1 otherwise).
 */
public class MyNewItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final Paint mPaint = new Paint();

    /**
     * @param horizontalSpace 列之间的间距 dp
     * @param verticalSpace   行之间的间距 dp
     * @param color           间隔颜色
     */
    public MyNewItemDecoration(Context context, int horizontalSpace, int verticalSpace, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        mHorizontalSpace = Math.round(horizontalSpace * density);
        mVerticalSpace = Math.round(verticalSpace * density);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        // Each column gives up the same total width, so the cells stay equally wide.
        outRect.left = column * mHorizontalSpace / spanCount;
        outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / spanCount;
        // Every row but the first has the row space above it.
        outRect.top = position >= spanCount ? mVerticalSpace : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mPaint.getAlpha() == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, offsets);
            // Paints this child's share of the gaps: the decorated bounds minus the child itself.
            c.drawRect(offsets.left, offsets.top, child.getLeft(), offsets.bottom, mPaint);
            c.drawRect(child.getRight(), offsets.top, offsets.right, offsets.bottom, mPaint);
            c.drawRect(child.getLeft(), offsets.top, child.getRight(), child.getTop(), mPaint);
        }
    }
}
