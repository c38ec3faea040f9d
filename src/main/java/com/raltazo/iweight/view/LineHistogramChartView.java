/*
 * Draws a horizontally scrolling chart of ScrollHistogramBean values, as rounded bars or as a
 * smoothed line, with the selected item scrolled to the horizontal centre above a strip of titles.
 * Item i is placed at x = width/2 − spacing·i + mPointX, so higher indexes lie further left, and
 * an mPointX of spacing·mPosition centres item mPosition. Touch handling turns drags into changes
 * of mPointX plus a pending slot count; flings and snaps run on a Scroller whose progress
 * computeScroll adds to mPointX. Each onDraw then reads mPosition to pick the selected bean and
 * reports changes to the listener. onSizeChanged sets the slot spacing that the touch and scroll
 * code divide by. All draw steps share one Paint and one Path, so each step resets them before
 * use.
 */
package com.raltazo.iweight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.raltazo.iweight.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义日志展示：折线图、柱状图
 */
public class LineHistogramChartView extends View {

    /**
     * 绘画画笔
     */
    private Paint mPaint;
    /**
     * 绘画路径
     */
    private Path mPath;

    /**
     * View height and width in pixels, captured in onSizeChanged; every coordinate in the draw
     * methods is derived from them.
     */
    private int mViewHeight;
    private int mViewWeight;
    /**
     * 背景颜色
     */
    private int mBackgroundColor;
    /**
     * 默认绘画颜色
     */
    private int mDefaultColor;
    /**
     * 选中部分绘画颜色
     */
    private int mSelectedColor;

    /**
     * 最小高度
     */
    private float mMinHeight;
    /**
     * 底部标题高度
     */
    private int mBottomTitleHeight;
    /**
     * Vertical scale set by setList: mMaxData is 1.4 times the largest value, and each chart uses
     * (chart height / mMaxData) pixels per data unit.
     */
    private float mMaxData;
    private float mMinData;

    /**
     * 渐变效果
     */
    private LinearGradient mLinearGradient;


    /**
     * Index of the item that is centred, or is being snapped to the centre. onDraw reads it to
     * pick mSelectBean, while the touch and scroll code move it by whole slots and clamp it to
     * 0..size-1.
     */
    private volatile int mPosition = 0;
    /**
     * Index last reported through selected(); the draw loops compare against it so the callback
     * fires once per change.
     */
    private int mPositionOld = 0;
    /**
     * Slot spacing in pixels, width / mShowSize; e.g. a 700 px wide view with 7 visible items
     * gives 100.
     */
    private int mPointPlaceX = 0;
    /**
     * Horizontal pan in pixels added to every item's x. At rest it equals mPointPlaceX *
     * mPosition, and it is held between -mPointPlaceX and mPointPlaceX * size.
     */
    private int mPointX = 0;
    /**
     * Drives flings and snap animations; every scroll is started at x 0, and computeScroll turns
     * its progress into deltas on mPointX.
     */
    private Scroller mScroller;
    /**
     * Obtained on the first touch and recycled on detach.
     */
    private VelocityTracker mVelocityTracker;
    private Context mContext;
    /**
     * 可见item的数量
     */
    private int mShowSize = 7;
    /**
     * 柱状图宽度
     */
    private int mHistogramWeight = 0;
    /**
     * 线图样式
     */
    public static final int LINE_CHART = 1;
    /**
     * 柱状图
     */
    public static final int HISTOGRAM_CHART = 2;
    /**
     * 展示类型，默认柱状图
     */
    private int mChartType = HISTOGRAM_CHART;

    /**
     * 是否展示所有标题
     */
    private boolean mShowAllTitle = true;
    /**
     * 是否支持点击滚动
     */
    private boolean mClickScroller = false;

    /**
     * Receives selected() when the centred item changes and onClickSelected() when an item is
     * tapped; may be null.
     */
    private onScrollListener mOnScrollListener;

    public LineHistogramChartView(Context context) {
        this(context, null);
    }

    public LineHistogramChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The context is stored before init because init calls dp2px,
     * which reads its display metrics.
     */
    public LineHistogramChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }


    /**
     * Sets the fixed sizes in dp, the colours and the scroller; the list starts empty, so nothing
     * is selected until setList or setPosition runs.
     */
    protected void init(Context context, AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //初始化path
        mPath = new Path();
        mList = new ArrayList<>();

        mBackgroundColor = ContextCompat.getColor(context, R.color.colorAccent);
        //背景
        setBackgroundColor(mBackgroundColor);

        mMinHeight = dp2px(50);
        mBottomTitleHeight = dp2px(25);
        // Bar stroke width, also used by selectPosition as the horizontal tolerance when
        // hit-testing a tap.
        mHistogramWeight = dp2px(30);
        //默认绘画颜色：带透明度的白色
        mDefaultColor = Color.parseColor("#48FFFFFF");
        //选中部分绘画颜色：白色
        mSelectedColor = Color.parseColor("#FFFFFFFF");


        mScroller = new Scroller(context);

        if (mList != null && !mList.isEmpty()) {
            mSelectBean = mList.get(mPosition);
            if (mOnScrollListener != null) {
                mOnScrollListener.selected(mPosition, mSelectBean);
            }
        }
    }

    private void initTest() {
        //模拟数据异步加载
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mList.clear();
                for (int i = 0; i < 1000; i++) {
                    mList.add(new ScrollHistogramBean("200.0kg", 2000f,
                            Color.parseColor("#80FFFFFF"), "09/01"));
                    mList.add(new ScrollHistogramBean("41.5kg", 415f,
                            Color.parseColor("#80FFFFFF"), "09/02"));
                    mList.add(new ScrollHistogramBean("42.5kg", 465f,
                            Color.parseColor("#80FFFFFF"), "09/03"));
                    mList.add(new ScrollHistogramBean("43.5kg", 435f,
                            Color.parseColor("#80FFFFFF"), "09/04"));

                    mList.add(new ScrollHistogramBean("44.5kg", 495f,
                            Color.parseColor("#80FFFFFF"), "09/05"));

                    mList.add(new ScrollHistogramBean("45.5kg", 455f,
                            Color.parseColor("#80FFFFFF"), "09/06"));

                    mList.add(new ScrollHistogramBean("46.5kg", 465f,
                            Color.parseColor("#80FFFFFF"), "09/07"));

                    mList.add(new ScrollHistogramBean("47.5kg", 415f,
                            Color.parseColor("#80FFFFFF"), "09/08"));

                    mList.add(new ScrollHistogramBean("48.5kg", 485f,
                            Color.parseColor("#80FFFFFF"), "09/09"));

                    mList.add(new ScrollHistogramBean("49.5kg", 495f,
                            Color.parseColor("#80FFFFFF"), "09/10"));
                    mList.add(new ScrollHistogramBean("41.5kg", 415f,
                            Color.parseColor("#80FFFFFF"), "09/11"));

                    mList.add(new ScrollHistogramBean("42.5kg", 425f,
                            Color.parseColor("#80FFFFFF"), "09/12"));
                }
                setList(mList);
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Recomputes the slot spacing from the new width and re-centres mPosition; e.g. width 1080
     * with 7 visible items gives 154 px per slot (integer division drops the remainder), so
     * mPosition 3 yields mPointX 462.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewHeight = h;
        mViewWeight = w;
        mPointPlaceX = mViewWeight / mShowSize;
        mPointX = mPointPlaceX * mPosition;
    }

    /**
     * Order matters: the strip is painted first so everything else lies over it, and the value
     * label comes last. drawTitleText runs before the chart methods refresh mSelectBean, so it
     * uses the selection from setPosition or the previous frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘画下部白色背景
        drawBottomTitleBg(canvas);

        //绘画标题
        drawTitleText(canvas);

        // Any chart type other than LINE_CHART falls through to the bar chart.
        if (mChartType == LINE_CHART) {
            //绘画线图
            drawLineChart(canvas);
            //表格中间虚线
            drawDottedLine(canvas);
        } else {
            //绘画柱状图
            drawHistogramChart(canvas);
        }

        //绘画中间展示数据
        drawDataText(canvas);
    }


    /**
     * 绘画中间数据展示
     */
    private void drawDataText(Canvas canvas) {
        if (mSelectBean != null) {
            float top = (mViewHeight - mBottomTitleHeight);
            float proportion = top / mMaxData;

            String data = mSelectBean.getShowData();
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // Same scale as the charts: with top 400, mMaxData 2800 and data 2000, the point sits
            // at y ≈ 114, and the label is raised 15 dp above that.
            float y = (float) (top - mSelectBean.getData() * proportion - dp2px(15));

            mPaint.reset();
            mPaint.setColor(mSelectedColor);
            mPaint.setTextSize(dp2px(16));
            int weight = getTextWidth(data, mPaint);
            int height = getTextHeight(data, mPaint);
            // x centres the text on the middle column where the selected item sits; subtracting
            // the text height moves the baseline up so the glyphs end above y.
            canvas.drawText(data, (mViewWeight >> 1) - (weight >> 1), y - height, mPaint);
        }
    }

    // 如果想去掉展示某个柱子，就赋值该柱子值为0，这样它便不会绘制

    /**
     * 柱状图
     */
    private void drawHistogramChart(Canvas canvas) {
        if (mList == null || mList.size() <= 0) {
            return;
        }
        canvas.save();
        // The chart area ends where the title strip begins; bars grow upward from this baseline.
        float top = (mViewHeight - mBottomTitleHeight);

        //裁剪画布，之后的绘画只有矩形内的区域才会显示
        canvas.clipRect(0, 0, mViewWeight, top);
        // Pixels per data unit; e.g. top 400 and mMaxData 2800 give about 0.143, so a value of
        // 2000 rises 286 px and reaches y ≈ 114.
        float proportion = top / mMaxData;

        //底部点的坐标
        float lastX;
        mPaint.reset();
        // Each bar is a vertical stroke mHistogramWeight wide with round caps. The cap below the
        // baseline is cut off by the clip, which leaves a flat bottom and a rounded top.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mHistogramWeight);

        mPath.reset();

        // The selection follows mPosition on every frame, so scrolling changes the selected bean
        // with no other call.
        mSelectBean = mList.get(mPosition);

        // Only items within two screens on either side of the centre are built; with 7 visible
        // items and mPosition 20 that is indexes 6 to 33.
        int start = Math.max(mPosition - mShowSize * 2, 0);
        int end = Math.min(mPosition + mShowSize * 2, mList.size());

        ScrollHistogramBean scrollHistogramBean;
        Path path;
        for (int i = start; i < end; i++) {
            scrollHistogramBean = mList.get(i);
            float height = scrollHistogramBean.getData();
            // Such items also keep any coordinates stored on an earlier frame, and selectPosition
            // still compares taps against those.
            if (height <= 0) {
                continue;
            }
            float y = (float) (top - height * proportion);
            //底部点的坐标
            lastX = (float) ((mViewWeight >> 1) - mPointPlaceX * i + mPointX);

            // With width 700, spacing 100 and mPointX 300, item 3 lands at 350 (the centre) and
            // item 4 at 250, to its left.
            path = new Path();
            path.moveTo(lastX, top);
            path.lineTo(lastX, y);

            // selectPosition compares taps against these stored coordinates.
            scrollHistogramBean.setCoordinateX(lastX);
            scrollHistogramBean.setCoordinateY(y);

            //选中的柱子单独绘制，其余的合并到一条路径统一绘制
            if (scrollHistogramBean == mSelectBean && !mScrollerStatus) {
                // The selected bar is drawn white only while no scroll animation is running; while
                // mScrollerStatus is true it is drawn with the dimmed bars.
                mPaint.setColor(mSelectedColor);
                canvas.drawPath(path, mPaint);
            } else {
                mPath.addPath(path);
            }
            // Reports a changed centre index at most once per change; it only runs when at least
            // one item in the window has a positive value.
            if (mOnScrollListener != null && mPositionOld != mPosition) {
                mPositionOld = mPosition;
                mOnScrollListener.selected(mPosition, mSelectBean);
            }
        }
        // All unselected bars are drawn in one pass with the translucent default colour.
        mPaint.setColor(mDefaultColor);
        canvas.drawPath(mPath, mPaint);

        Log.i("TAG1", "\u753b\u67f1\u72b6\u56femPosition=" + mPosition + "     mPointX=" + mPointX);
        // Drops the clip so later draw steps are not confined to the chart area.
        canvas.restore();
    }


    /**
     * 画线图
     */
    private void drawLineChart(Canvas canvas) {
        if (mList == null || mList.size() <= 0) {
            return;
        }
        canvas.save();
        float top = (mViewHeight - mBottomTitleHeight);

        //裁剪画布，之后的绘画只有矩形内的区域才会显示
        canvas.clipRect(0, 0, mViewWeight, top);
        float proportion = top / mMaxData;

        // startX, startY and lastX bound the shaded area under the curve. They default to the
        // centre baseline and are overwritten from the first drawn item.
        float startX = mViewWeight >> 1;
        float startY = top;
        //底部点的坐标
        float lastX = startX;
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        // Thin, butt-capped stroke for the curve itself.
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStrokeWidth(dp2px(1));

        // linePath holds the curve and later the closed fill area; dottedLinePath holds the
        // outlines of unselected points, and mPath holds the same circles to be filled with the
        // background colour.
        Path dottedLinePath = new Path();
        Path linePath = new Path();
        mPath.reset();

        mSelectBean = mList.get(mPosition);

        int start = Math.max(mPosition - mShowSize * 2, 0);
        int end = Math.min(mPosition + mShowSize * 2, mList.size());

        ScrollHistogramBean scrollHistogramBean;
        for (int i = start; i < end; i++) {
            scrollHistogramBean = mList.get(i);
            // Each item is joined to the next index; the last item in the list joins to itself,
            // which gives a zero-length segment.
            int finalI = i + 1;
            if (finalI >= mList.size()) {
                finalI = i;
            }
            ScrollHistogramBean scrollHistogramBeanSecond = mList.get(finalI);
            //获取数值
            float height = scrollHistogramBean.getData();
            // The next item's value is not tested against zero, so a following zero value pulls
            // the curve down to the baseline.
            float heightSecond = scrollHistogramBeanSecond.getData();
            if (height <= 0) {
                continue;
            }
            //获取y的坐标：高度-(数值*单位比例)=数值对应在坐标系中的位置
            float y = (float) (top - height * proportion);
            //底部点的坐标
            float x = (float) ((mViewWeight >> 1) - mPointPlaceX * i + mPointX);

            //记录起始点的坐标
            if (i == start) {
                startX = x;
                startY = y;
            }

            float ySecond = (float) (top - heightSecond * proportion);
            //底部点的坐标
            float xSecond = (float) ((mViewWeight >> 1) - mPointPlaceX * finalI + mPointX);

            if (i == start) { //第一个点作为起点
                linePath.moveTo(x, y);
            }
            // Both control points sit at the horizontal midpoint, one at each end's height, so the
            // curve leaves and enters each point horizontally; e.g. from (350, 114) to (250, 200)
            // the controls are (300, 114) and (300, 200).
            float halfX = (x + xSecond) / 2;

            linePath.cubicTo(halfX, y, halfX, ySecond, xSecond, ySecond);

            //记录最后一个点的坐标
            lastX = xSecond;

            // selectPosition hit-tests taps against these.
            scrollHistogramBean.setCoordinateX(x);
            scrollHistogramBean.setCoordinateY(y);

            //绘画选中点，其余的点合并到路径统一绘制
            if (scrollHistogramBean == mSelectBean && !mScrollerStatus) {
                mPosition = i;
                // The selected point is a solid 10 px dot with a 15 px halo at alpha 86; as with
                // the bars, it is only highlighted while no scroll animation is running.
                mPaint.setColor(mSelectedColor);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, 10, mPaint);
                mPaint.setAlpha(86);
                canvas.drawCircle(x, y, 15, mPaint);
            } else {
                // Unselected points are collected twice so they can be stroked white and then
                // filled with the background colour, which leaves hollow rings over the curve.
                mPath.addCircle(x, y, 10, Path.Direction.CW);
                dottedLinePath.addCircle(x, y, 10, Path.Direction.CW);
            }
            // Same once-per-change listener report as in the bar chart.
            if (mOnScrollListener != null && mPositionOld != mPosition) {
                mPositionOld = mPosition;
                mOnScrollListener.selected(mPosition, mSelectBean);
            }
        }
        // The curve is stroked before it is extended into a closed area, so only the curve gets
        // the white line.
        mPaint.setAntiAlias(true);
        mPaint.setColor(mSelectedColor);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(linePath, mPaint);

        //设置渐变效果透明度
        mLinearGradient = new LinearGradient(0, mViewHeight, 0, 0,
                new int[]{0, mDefaultColor},
                null, Shader.TileMode.CLAMP);

        //设置画笔获取渐变效果可以得到对应颜色渐变效果
        mPaint.setShader(mLinearGradient);
        // Closes the area by dropping to the baseline under the last endpoint, running back under
        // the first point and rising to it. The gradient fill then shades from the default colour
        // at the top of the view to transparent at the bottom.
        linePath.lineTo(lastX, top);
        linePath.lineTo(startX, top);
        //起始点位置
        linePath.lineTo(startX, startY);

        mPaint.setStyle(Paint.Style.FILL);
        //填充折线下方的渐变区域
        canvas.drawPath(linePath, mPaint);


        // reset also clears the gradient shader, so the rings are drawn in flat colours.
        mPaint.reset();
        mPaint.setStrokeWidth(dp2px(1));
        mPaint.setAntiAlias(true);
        mPaint.setColor(mSelectedColor);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(dottedLinePath, mPaint);

        // Filling the same circles with the background colour after the white outlines leaves only
        // a ring, hiding the curve inside each point.
        mPaint.setColor(mBackgroundColor);
        mPaint.setStyle(Paint.Style.FILL);
        //用背景色填充未选中的点
        canvas.drawPath(mPath, mPaint);


        canvas.restore();
    }

    /**
     * 绘画标题文字
     */
    private void drawTitleText(Canvas canvas) {
        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mSelectedColor);
        mPaint.setTextSize(dp2px(12));
        float x, y;
        // The selected title is centred in the bottom strip; its baseline sits half the text
        // height below the strip's middle, so the glyphs are vertically centred.
        if (mSelectBean != null) {
            String id = mSelectBean.getTitle();
            if (!TextUtils.isEmpty(id)) {
                x = mViewWeight >> 1;
                int weight = getTextWidth(id, mPaint);
                int height = getTextHeight(id, mPaint);
                canvas.drawText(id, x - (weight >> 1),
                        mViewHeight - (mBottomTitleHeight >> 1)
                                + (height >> 1), mPaint);
            }
            // With mShowAllTitle false only the selected title is drawn; with no selection, the
            // loop below runs regardless.
            if (!mShowAllTitle) {
                return;
            }
        }
        //展示所有未选中的标题 并且放在了一行
        for (int i = 0; i < mList.size(); i++) {
            // Each title is placed at its item's column x, using the same formula as the charts,
            // across the whole list rather than the drawn window; the selected title is skipped
            // because it was drawn above.
            ScrollHistogramBean scrollHistogramBean = mList.get(i);
            String id = scrollHistogramBean.getTitle();
            if (!TextUtils.isEmpty(id)) {
                x = (float) ((mViewWeight >> 1) - mPointPlaceX * i + mPointX);

                if (mSelectBean != scrollHistogramBean) {
                    int weight = getTextWidth(id, mPaint);
                    int height = getTextHeight(id, mPaint);
                    canvas.drawText(id, x - (weight >> 1),
                            mViewHeight - (mBottomTitleHeight >> 1)
                                    + (height >> 1), mPaint);
                }
            }
        }
    }

    /**
     * 绘画下部白色背景
     */
    private void drawBottomTitleBg(Canvas canvas) {
        // A horizontal line through the strip's middle, stroked as wide as the strip, paints the
        // whole strip; alpha 127 makes the white about half transparent.
        mPath.reset();
        mPath.moveTo(0, mViewHeight - (mBottomTitleHeight >> 1));
        mPath.lineTo(mViewWeight, mViewHeight - (mBottomTitleHeight >> 1));

        mPaint.reset();
        mPaint.setStrokeWidth(mBottomTitleHeight);
        mPaint.setColor(mSelectedColor);
        mPaint.setAlpha(127);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 中心线虚线
     */
    private void drawDottedLine(Canvas canvas) {
        //设置虚线的间隔和点的长度
        DashPathEffect effects = new DashPathEffect(new float[]{dp2px(3), dp2px(2)}, 0);
        // A vertical dashed line (3 dp dash, 2 dp gap) in the centre column marks the selection.
        // Its gradient runs from white at the bottom of the view to transparent at the top, so the
        // line fades upward.
        mLinearGradient = new LinearGradient(0, mViewHeight, 0, 0,
                new int[]{Color.WHITE, 0},
                null, Shader.TileMode.CLAMP);
        float top = mViewHeight - mBottomTitleHeight;

        mPath.reset();
        mPath.moveTo(mViewWeight >> 1, top);
        mPath.lineTo(mViewWeight >> 1, 0);

        mPaint.reset();
        mPaint.setStrokeWidth(dp2px(0.5f));
        mPaint.setAntiAlias(true);
        mPaint.setPathEffect(effects);
        mPaint.setShader(mLinearGradient);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mSelectedColor);
        canvas.drawPath(mPath, mPaint);
    }


    /**
     * xStart is the touch x at ACTION_DOWN. position counts whole slots moved by the current drag
     * or fling that are not yet added to mPosition. mIsFling is true while a fling started on
     * release is running.
     */
    private float xStart;
    private volatile int position = 0;
    private boolean mIsFling = false;

    /**
     * Always returns true, so the view keeps receiving the rest of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Every event is fed to the tracker so that velocity is available on release.
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //停止滚动
                mScroller.forceFinished(true);
                // Clears the fling bookkeeping used by computeScroll, so the next animation starts
                // from scroller x 0.
                mIsFling = false;
                lastX = 0;
                diffOld = 0;
                xStart = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                //滑动距离
                int offset = (int) (event.getX() - xStart);
                // Slots moved so far, truncated toward zero. mPosition itself only changes on
                // release, while mPointX follows the finger from the resting offset of mPosition.
                position = offset / mPointPlaceX;
                mPointX = mPointPlaceX * mPosition + offset;
                // Keeps the pan within one slot beyond either end; e.g. spacing 100 and 30 items
                // allow -100 to 3000.
                if (mPointX < -mPointPlaceX) {
                    mPointX = -mPointPlaceX;
                } else if (mPointX > mPointPlaceX * mList.size()) {
                    mPointX = mPointPlaceX * mList.size();
                }
                //超过半个间距则多移动一个位置
                if (Math.abs(offset) % mPointPlaceX > mPointPlaceX / 2f) {
                    // Rounds to the nearer slot: with spacing 100, an offset of 170 gives 1, plus
                    // 1 because 70 > 50, so 2; an offset of -130 leaves a remainder of 30 and
                    // stays at -1.
                    if (offset > 0) {
                        position++;
                    } else {
                        position--;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float x, y;
                x = event.getX();
                y = event.getY();
                //差值小于20则不计算是滑动，则尝试分发点击事件
                if (Math.abs(x - xStart) < 20) {
                    // Settle on the centred slot: a tap may have stopped a fling or a snap.
                    if (mPointX != mPosition * mPointPlaceX) {
                        mScroller.startScroll(0, 0, mPosition * mPointPlaceX - mPointX, 0, 500);
                        myInvalidate();
                    }
                    // Taps are hit-tested against coordinates stored by the last draw;
                    // ACTION_CANCEL still settles but never selects.
                    int index = selectPosition(x, y);
                    if (index >= 0 && event.getAction() == MotionEvent.ACTION_UP) {
                        // With click scrolling, the tapped item is moved to the centre and
                        // reported through selected(). Otherwise only mSelectBean is set, and the
                        // next chart draw sets it back from mPosition.
                        if (mClickScroller) {
                            setPosition(index);
                        } else {
                            mSelectBean = mList.get(index);
                        }
                        if (mOnScrollListener != null && !mList.isEmpty()) {
                            mOnScrollListener.onClickSelected(index, mSelectBean);
                        }
                    }
                } else {
                    //计算速度
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // Velocity in pixels per second.
                    float velocityX = mVelocityTracker.getXVelocity();
                    mVelocityTracker.clear();
                    //先将速度计算出来，再根据滑动距离判断最终应该移动到哪个位置
                    mPosition += position;
                    if (mPosition >= mList.size()) {
                        mPosition = mList.size() - 1;
                    } else if (mPosition < 0) {
                        mPosition = 0;
                    }
                    position = 0;

                    // A fast release flings. The threshold is two slot widths per second, e.g. 200
                    // px/s at 100 px spacing; slower releases snap straight to mPosition.
                    if (Math.abs(velocityX) > mPointPlaceX * 2) {
                        Log.i("TAG1", "\u89e6\u53d1\u81ea\u52a8\u6eda\u52a8velocityX=" + velocityX + "   mPosition=" + mPosition);
                        // The fling starts at x 0 with no bounds; computeScroll clamps mPointX
                        // itself and stops the scroller at either end.
                        mIsFling = true;
                        //以一半的速度惯性滚动
                        mScroller.fling(0, 0, (int) velocityX >> 1, 0,
                                Integer.MIN_VALUE, Integer.MAX_VALUE,
                                Integer.MIN_VALUE, Integer.MAX_VALUE);
                    } else {
                        // Distance left so that mPointX lands on mPosition·spacing; e.g. mPosition
                        // 5, spacing 100 and mPointX 470 give 30 px over 500 ms.
                        int num = mPosition * mPointPlaceX - mPointX;
                        mScroller.startScroll(0, 0, num, 0, 500);
                    }
                    myInvalidate();
                }
                break;
        }
        return true;
    }

    /**
     * lastX is the scroller x already applied to mPointX, and diffOld is fling distance not yet
     * counted as a whole slot. mScrollerStatus is true while an animation moves within range,
     * which suppresses the selected highlight in both charts.
     */
    private volatile int lastX = 0;
    private volatile int diffOld = 0;
    private boolean mScrollerStatus = false;
    /**
     * Returns the first item whose stored x is within mHistogramWeight of the touch and whose
     * stored y lies above it; returns -1 when none match.
     */
    private int selectPosition(float x, float y) {
        for (int i = 0; i < mList.size(); i++) {
            ScrollHistogramBean scrollHistogramBean = mList.get(i);
            float xI = scrollHistogramBean.getCoordinateX();
            if (Math.abs(xI - x) < mHistogramWeight) {
                float yI = scrollHistogramBean.getCoordinateY();
                //触摸点需位于数据点下方
                if (yI < y) {
                    return i;
                }
            }
        }
        return -1;
    }

    //滚动过程中根据Scroller的值更新偏移量
    @Override
    public void computeScroll() {
        // Runs during drawing. Each step adds to mPointX the scroller movement since the previous
        // step, and myInvalidate keeps frames coming until the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            //获取偏移量
            int currX = mScroller.getCurrX();
            // diff is measured from lastX because every scroll starts at 0; e.g. currX 120 after
            // 80 adds 40.
            int diff = currX - lastX;
            lastX = currX;

            //记录偏移量
            mPointX += diff;
            mScrollerStatus = false;
            // During a fling, each whole slot of travel moves mPosition at once and only the
            // remainder is kept; e.g. spacing 100 and diffOld 230 move 2 slots and leave 30.
            if (mIsFling) {
                diffOld += diff;
                position = diffOld / mPointPlaceX;
                if (Math.abs(position) > 0) {
                    diffOld = diffOld - (position * mPointPlaceX);
                }
            }
            // Applies any pending slots to mPosition, clamped to a valid index.
            if (Math.abs(position) > 0) {
                //记录当前的点位置
                mPosition += position;
                if (mPosition >= mList.size()) {
                    mPosition = mList.size() - 1;
                } else if (mPosition < 0) {
                    mPosition = 0;
                }
                position = 0;
            }
            Log.i("TAG1", "\u89e6\u53d1\u81ea\u52a8\u6eda\u52a8position=" + position + "   diff=" + diff
                    + "  diffOld=" + diffOld
                    + "  mPointX=" + mPointX + "  mPosition=" + mPosition
                    + "  mPointPlaceX=" + mPointPlaceX);

            // Hitting either bound stops the animation there; only an in-range step sets
            // mScrollerStatus, which hides the selection highlight while moving.
            if (mPointX < -mPointPlaceX) {
                mPointX = -mPointPlaceX;
                mScroller.forceFinished(true);
            } else if (mPointX > mPointPlaceX * mList.size()) {
                mPointX = mPointPlaceX * mList.size();
                mScroller.forceFinished(true);
            } else {
                mScrollerStatus = true;
            }
            //继续刷新
            myInvalidate();
        } else {
            // When a fling ends, its leftover distance is rounded to the nearer slot and a 500 ms
            // snap starts from the current offset, so a finished fling is followed by a snap
            // animation.
            if (mIsFling) {
                if (Math.abs(diffOld) % mPointPlaceX > mPointPlaceX / 2f) {
                    if (diffOld > 0) {
                        position = position + 1;
                    } else {
                        position = position - 1;
                    }
                }
                //记录位置到对应的
                if (Math.abs(position) > 0) {
                    //记录当前的点位置
                    mPosition += position;
                    if (mPosition >= mList.size()) {
                        mPosition = mList.size() - 1;
                    } else if (mPosition < 0) {
                        mPosition = 0;
                    }
                    position = 0;
                }
                int num = mPosition * mPointPlaceX - mPointX;
                mScroller.startScroll(0, 0, num, 0, 500);
                Log.i("TAG1", "\u89e6\u53d1\u81ea\u52a8\u6eda\u52a8position=" + position + "  diffOld=" + diffOld + "  offset=" + num);
                //继续刷新
                myInvalidate();
            } else {
                // With nothing animating, the selected item is highlighted again.
                mScrollerStatus = false;
            }
            // Clearing these makes the next animation start from scroller x 0 with no leftover
            // fling distance.
            lastX = 0;
            diffOld = 0;
            mIsFling = false;
        }
    }

    private void myInvalidate() {
        invalidate();
    }

    /**
     * The tracker goes back to the pool here; onTouchEvent obtains a new one if the view is
     * touched again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }


    /**
     * setList clears this list and copies the given items into it.
     */
    private List<ScrollHistogramBean> mList;

    /**
     * Bean at the centre, re-read from mPosition on each chart draw; drawTitleText and
     * drawDataText highlight it.
     */
    private ScrollHistogramBean mSelectBean;

    /**
     * 设置选中位置
     */
    public void setPosition(int position) {
        // An index past the end is clamped to the last item, and an empty list clears the
        // selection. The offset then jumps rather than animates: a zero-length scroll covers the
        // whole distance at the next computeScroll, e.g. mPointX 250 and new position 5 at spacing
        // 100 move 250 px at once.
        mPosition = position;
        if (mList.isEmpty()) {
            mSelectBean = null;
        } else {
            if (mList.size() <= mPosition) {
                mPosition = mList.size() - 1;
            }
            mSelectBean = mList.get(mPosition);
            if (mOnScrollListener != null) {
                mOnScrollListener.selected(mPosition, mSelectBean);
            }
        }
        //限制偏移量的范围
        if (mPointX < -mPointPlaceX) {
            mPointX = -mPointPlaceX;
        } else if (mPointX > mPointPlaceX * mList.size()) {
            mPointX = mPointPlaceX * mList.size();
        }

        int num = mPosition * mPointPlaceX - mPointX;
        mScroller.startScroll(0, 0, num, 0, 0);
        // postInvalidate allows this to be called from threads other than the UI thread.
        postInvalidate();
    }

    /**
     * 设置数据及选中位置
     */
    public void setList(List<ScrollHistogramBean> list, int position) {
        // Creates the list if needed, then replaces its contents with a copy of the given items.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(list);

        float max = 0;
        // max and min follow the bean's compareTo ordering, and the chosen bean's data value sets
        // the scale; both stay 0 for an empty list.
        if (max(mList) != null) {
            max = max(mList).getData();
        }
        mMaxData = max;
        //在最大值基础上增加百分之四十用于展示
        float size = mMaxData / 2.5f;
        // e.g. a maximum of 2000 gives 2000 + 800 = 2800, so the tallest item reaches about 71% of
        // the chart height.
        mMaxData = max + size;

        float min = 0;
        if (min(mList) != null) {
            min = min(mList).getData();
        }
        mMinData = min;
        // Reapplies the selection against the new data, clamping it if the list is now shorter.
        setPosition(position);
    }


    /**
     * Keeps the current index, so a data refresh does not move the chart unless the new list is
     * too short.
     */
    public void setList(List<ScrollHistogramBean> list) {
        setList(list, mPosition);
    }

    /**
     * 设置展示类型
     */
    public void setLineChart(int chartType) {
        // LINE_CHART selects the curve; any other value draws bars.
        mChartType = chartType;
        invalidate();
    }


    /**
     * 是否展示所有标题默认展示所有
     */
    public void setShowAllTitle(boolean isShowAllTitle) {
        mShowAllTitle = isShowAllTitle;
        invalidate();
    }


    /**
     * 设置是否可以点击滚动
     */
    public void setClickScroller(boolean clickScroller) {
        // Read when a tap is released: true scrolls the tapped item to the centre, false only
        // marks it.
        mClickScroller = clickScroller;
        invalidate();
    }

    /**
     * Converts using the display density and truncates toward zero.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * Width of the tight glyph bounds rather than the advance width; 0 for null or empty text.
     */
    private int getTextWidth(String word, Paint paint) {
        if (TextUtils.isEmpty(word)) {
            return 0;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(word, 0, word.length(),
                bounds);
        return bounds.width();
    }

    /**
     * Height of this string's tight glyph bounds, so it varies with the characters, e.g. with
     * descenders; 0 for null or empty text.
     */
    private int getTextHeight(String word, Paint paint) {
        if (TextUtils.isEmpty(word)) {
            return 0;
        }
        Rect textBound = new Rect();
        paint.getTextBounds(word, 0, word.length(),
                textBound);
        return textBound.height();
    }

    /**
     * 计算文字中心在y轴需要的距离 使用drawText（）时使用
     * baseline为文字所在矩形中大致正中间的坐标
     */
    private int getTextHeightCentered(String text, Paint paint) {
        Rect textBound = new Rect();
        paint.getTextBounds(text, 0, text.length(),
                textBound);
        int baseline = (textBound.top + textBound.bottom) / 2;
        return baseline;
    }

    /**
     * 获取最小值bean
     */
    private ScrollHistogramBean min(List<ScrollHistogramBean> list) {
        // Linear scan; ties keep the earliest bean because only a strictly smaller compareTo
        // result replaces it. Returns null for a null or empty list.
        if (list == null || list.isEmpty()) {
            return null;
        }
        ScrollHistogramBean scrollHistogramBean = list.get(0);
        for (ScrollHistogramBean bean : list) {
            if (bean.compareTo(scrollHistogramBean) < 0) {
                scrollHistogramBean = bean;
            }
        }
        return scrollHistogramBean;
    }

    /**
     * 获取最大值bean
     */
    private ScrollHistogramBean max(List<ScrollHistogramBean> list) {
        // Same scan as min with the comparison reversed; ties keep the earliest bean.
        if (list == null || list.isEmpty()) {
            return null;
        }
        ScrollHistogramBean scrollHistogramBean = list.get(0);
        for (ScrollHistogramBean bean : list) {
            if (bean.compareTo(scrollHistogramBean) > 0) {
                scrollHistogramBean = bean;
            }
        }
        return scrollHistogramBean;
    }


    /**
     * selected() is called from the draw loops and from setPosition, so it also runs on whichever
     * thread called setPosition; onClickSelected only follows a tap release.
     */
    public interface onScrollListener {
        /**
         * 数据选择在view中心回调
         */
        void selected(int index, ScrollHistogramBean selectbean);

        /**
         * 视图点击回调
         */
        void onClickSelected(int index, ScrollHistogramBean selectbean);

    }


    /**
     * 选中滚动监听
     */
    public void setOnScrollListener(onScrollListener listener) {
        mOnScrollListener = listener;
    }
}
