/*
 * Draws a horizontal BMI scale: a row of category labels, a line with four dots marked by the
 * threshold numbers 19, 24, 28 and 32, and an indicator icon under the line that slides to the
 * position of an integer BMI value. init loads the labels, the icon and the sizes (from XML
 * attributes or dp/sp defaults) and creates the paint. onMeasure fixes totalWidth and then calls
 * layoutLabels and updateIndicatorPosition, so every x position depends on the latest measure.
 * setBmiValue works out the target offset and starts a 500 ms animation, and each frame calls
 * onAnimationUpdate, which moves indicatorOffset along and redraws. onDraw only reads the arrays
 * and offsets that these methods have filled in.
 */
package com.raltazo.iweight.ui.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.raltazo.iweight.R;
import com.raltazo.iweight.utils.Logger;

public class BmiKedu extends View implements ValueAnimator.AnimatorUpdateListener {

    private String logTag = "Kedu";

    private Resources resources = null;
    private Drawable indicator;//指示图标
    private ValueAnimator animator;
    /**
     * X coordinate of the indicator's centre. It starts at indicatorWidth/2, which is the left end
     * of the line.
     */
    private int indicatorOffset = 0;//刻度偏移量
    private Context context;
    private int totalWidth = 0, totalHeight = 0;//控件测量宽高
    private int lineHeight = 1;//值标尺的直线高度
    private Paint paint;
    private int trackLength = 0;//标尺全长
    private int textLineDistance = 5;//文字距离标尺距离
    private int textSize = 14;//文字大小
    private String[] labels = null;//标尺上的文字
    private int[] labelWidths = null;//文字宽度
    private int[] labelPositions = null;//文字位置坐标
    /**
     * 阈值
     */
    private String[] thresholds = new String[]{"19", "24", "28", "32"};
    /**
     * Measured text widths of the threshold numbers, used to centre each number over its dot.
     */
    private int[] thresholdWidths = null;

    private int indicatorWidth = 0, indicatorHeight = 0;

    /**
     * Height of the tallest label. It is also the baseline y used for every label. layoutLabels
     * only ever raises it.
     */
    float textHeight = 0.0f;//标尺文字文字高度

    private int circleRadius = 3;//标尺圆点的圆心半径

    private boolean flag = false;

    /**
     * Five segments give segmentCount - 1 = 4 dots, one for each entry in thresholds.
     */
    private int segmentCount = 5;//将当前刻度分成几个小段的数量值
    private int segmentLength = 0;//阈值间隔之间的长度值
    private int[] pointPositions = null;//阈值点位置
    private int placeholder = 0;
    private int placeholderTwo = 0;
    private int indicatorLineDistance = 5;//标示图和标尺的距离
    /**
     * Index of the label drawn in white. Every other label is drawn grey.
     */
    private int activeIndex = 0;//阈值点
    private int bmiValue = 0;

    public BmiKedu(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger.log("bcz", "context,attrs");
        init(context, attrs);
    }

    public BmiKedu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Logger.log("bcz", "context,attrs,defStyleAttr");
        init(context, attrs);
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel, e.g. density 2.75 and 5 dp gives
     * 13.75 + 0.5 = 14.25, which becomes 14.
     */
    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dpValue + 0.5f);
    }

    /**
     * Needs totalWidth to be set first and labels to have at least five entries, because index 4
     * is read directly below.
     */
    private void layoutLabels() {
        for (int i = 0; i < thresholds.length; i++) {
            thresholdWidths[i] = (int) paint.measureText(thresholds[i]);
            Logger.log(logTag, "数字宽度shuzi_width=" + thresholdWidths[i]);
        }
        for (int i = 0; i < labels.length; i++) {
            Rect bounds = new Rect();
            paint.getTextBounds(labels[i], 0, labels[i].length(), bounds);
            int height = bounds.height();

            if (height > textHeight) {
                textHeight = height;
            }
            Logger.log(logTag, "textHeight=" + textHeight);
        }

        for (int i = 0; i < labels.length; i++) {

            //取得文字宽度
            Rect bounds = new Rect();
            paint.getTextBounds(labels[i], 0, labels[i].length(), bounds);
            float textWidth = bounds.width();
            Logger.log(logTag, "textWidth." + i + "=" + textWidth);
            labelWidths[i] = (int) textWidth;
            Logger.log(logTag, "文字宽度wenzi_width=" + labelWidths[i]);
        }

        //pos_wenzi 文字位置，pos_biaochi 阈值位置
        trackLength = totalWidth - indicatorWidth;//标尺全长
        // E.g. totalWidth 500 and an indicator 40 wide: trackLength = 460 and segmentLength = 92.
        // Half the icon width is kept free at each end so the icon never gets clipped.
        segmentLength = trackLength / segmentCount;//阈值间隔

        for (int i = 0; i < segmentCount - 1; i++) {
            // With those numbers the dots fall at 112, 204, 296 and 388.
            pointPositions[i] = (segmentLength) * (i + 1) + indicatorWidth / 2;
            Logger.log(logTag, "pos_points=" + pointPositions[i]);
        }

        // Equal to segmentLength. Label i is centred in segment i: the value stored is its left
        // edge, centre minus half its width. E.g. the centre of label 0 is 46 + 20 = 66.
        int spacing = trackLength / 5;
        for (int i = 0; i < labels.length; i++) {
            labelPositions[i] = (spacing / 2) - (int) paint.measureText(labels[i]) / 2 + (spacing) * i
                    + indicatorWidth / 2;
            Logger.log(logTag, "pos_wenzi=" + labelPositions[i]);
        }

        int startPos = labelPositions[4];//文字开始位置
        // Right edge of the last threshold number ("32"), which is compared with the left edge of
        // the fifth label.
        int endPos = pointPositions[3] + thresholdWidths[3] / 2; //mowei结束位置
        Logger.log(logTag, "末尾位置：pos_mowei=" + endPos);
        Logger.log(logTag, "开始位置：pos_wenzi[4]=" + labelPositions[4]);
        // The last label is centred in the space left after the last threshold number,
        // and only when that space is not negative. Otherwise it stays overlapping.
        if (startPos <= endPos) {//文字开始位置小于数字结束位置，则 将文字后移
            Logger.log(logTag, "发现重叠");
            // Room left to the right of that number after the label's width. E.g. endPos 400,
            // label width 60 and totalWidth 500 give 40, so the label starts at 420.
            int freeSpace = totalWidth - endPos - labelWidths[4];
            Logger.log(logTag, "是否超出=" + freeSpace);
            if (freeSpace >= 0) {
                labelPositions[4] = endPos + freeSpace / 2;
            }
        }
    }

    /**
     * Runs from both constructors. It must complete before onMeasure, because it creates the paint
     * and allocates the arrays that measuring fills in.
     */
    private void init(Context context, AttributeSet attrs) {
        Logger.log(logTag, "init");
        Logger.log("bcz", "init");
        this.context = context;
        resources = context.getResources();
        labels = resources.getStringArray(R.array.labels);
        indicator = resources.getDrawable(R.mipmap.je3);
        indicatorWidth = indicator.getIntrinsicWidth();// 图片的宽度
        indicatorHeight = indicator.getIntrinsicHeight();

        Logger.log(logTag, "width_youbiao=" + indicatorWidth);
        Logger.log(logTag, "height_youbiao=" + indicatorHeight);

        // Bounds are centred on the origin, so translating the canvas to a point in onDraw puts
        // the icon's centre on that point.
        indicator.setBounds(-(indicatorWidth / 2), -(indicatorHeight / 2), indicatorWidth / 2, indicatorHeight / 2);

        if (attrs != null) {
            // Unset attributes fall back to the field values converted from dp or sp.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BmiKedu);
            // getDimension returns pixels. The default values are converted first, so both
            // branches leave the fields in pixels.
            lineHeight = (int) a.getDimension(R.styleable.BmiKedu_lineHeight, BmiKedu.dipToPx(context, lineHeight));// 值标尺的直线高度
            textLineDistance = (int) a.getDimension(R.styleable.BmiKedu_text2lineDistance, BmiKedu.dipToPx(context, textLineDistance));// 文字距离标尺距离
            textSize = (int) a.getDimension(R.styleable.BmiKedu_themeTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));// 文字大小
            circleRadius = (int) a.getDimension(R.styleable.BmiKedu_circleRadius, BmiKedu.dipToPx(context, circleRadius));// 标尺圆点的圆心半径
            indicatorLineDistance = (int) a.getDimension(R.styleable.BmiKedu_youbiao2lineDis, BmiKedu.dipToPx(context, indicatorLineDistance));// 标示图和标尺的距离
            a.recycle();
            Logger.log(logTag, "自定义lineHeight=" + lineHeight);
            Logger.log(logTag, "自定义text2lineDistance=" + textLineDistance);
            Logger.log(logTag, "自定义mThemeTextSize=" + textSize);
            Logger.log(logTag, "自定义circleRadius=" + circleRadius);

            Logger.log(logTag, "自定义youbiao2lineDis=" + indicatorLineDistance);
        } else {
            // 默认参数
            lineHeight = BmiKedu.dipToPx(context, lineHeight);
            Logger.log(logTag, "lineHeight.dip2px=" + lineHeight);
            textLineDistance = BmiKedu.dipToPx(context, textLineDistance);
            Logger.log(logTag, "text2lineDistance.dip2px=" + textLineDistance);
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics());
            Logger.log(logTag, "init.mThemeTextSize=" + textSize);
            circleRadius = BmiKedu.dipToPx(context, circleRadius);
            indicatorLineDistance = BmiKedu.dipToPx(context, indicatorLineDistance);
        }

        paint = new Paint();
        paint.setColor(resources.getColor(R.color.white));
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        // Array sizes come from the label resource, the threshold list and segmentCount. Each
        // array is filled by layoutLabels.
        labelPositions = new int[labels.length];
        labelWidths = new int[labels.length];
        thresholdWidths = new int[thresholds.length];
        pointPositions = new int[segmentCount - 1];
        indicatorOffset = indicatorWidth / 2;
    }

    /**
     * 计算指示图标移动的距离（确定坐标点）
     */
    private void updateIndicatorPosition() {
        // Chooses the icon's x position and the highlighted label from bmiValue. Values below 10
        // put it at the line's start. Values from 10 to below 19 put it in the middle of the first
        // segment. Within a threshold range it moves segmentLength/5 (integer division) per BMI
        // unit from the left dot. Before the first measure, pointPositions and segmentLength are
        // still 0.
        if (bmiValue < 10) {
            indicatorOffset = indicatorWidth/2;
            activeIndex = 0;
        } else if (bmiValue >= 10 && bmiValue < Integer.valueOf(thresholds[0])) {
            indicatorOffset = indicatorWidth/2 + (segmentLength / 2);
            activeIndex = 0;
        } else if (bmiValue >= Integer.valueOf(thresholds[0]) && bmiValue < Integer.valueOf(thresholds[1])) {
            // E.g. BMI 26 with dots at 112/204/296/388 and segmentLength 92: 204 + 18 * 2 = 240,
            // and label 2 is highlighted.
            indicatorOffset = pointPositions[0]
                    + (segmentLength/5) * (bmiValue - Integer.valueOf(thresholds[0]));
            activeIndex = 1;
        } else if (bmiValue >= Integer.valueOf(thresholds[1]) && bmiValue < Integer.valueOf(thresholds[2])) {
            indicatorOffset = pointPositions[1]
                    + (segmentLength/5) * (bmiValue - Integer.valueOf(thresholds[1]));
            activeIndex = 2;
        } else if (bmiValue >= Integer.valueOf(thresholds[2]) && bmiValue < Integer.valueOf(thresholds[3])) {
            indicatorOffset = pointPositions[2]
                    + (segmentLength/5) * (bmiValue - Integer.valueOf(thresholds[2]));
            activeIndex = 3;
        } else if (bmiValue == Integer.valueOf(thresholds[3])) {
            indicatorOffset = pointPositions[3];
            activeIndex = 4;
        } else {
        	indicatorOffset = pointPositions[3] + segmentLength/2;
        	activeIndex = 4;
		}
        Logger.log("bcz", "pianyiliang_youbiao=" + indicatorOffset);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 得到这一时刻的值
        int frameValue = (Integer) animation.getAnimatedValue();
        Logger.log("bcz", "frameValue=" + frameValue);
        // indicatorOffset is overwritten with an interpolated value below, so the target must be
        // recomputed first. Otherwise each frame would scale the previous frame's result and the
        // icon would fall short.
        updateIndicatorPosition();
        // Moves from the start (indicatorWidth/2) toward the target by the animator's fraction.
        // E.g. target 240 at fraction 0.5: 20 + round(220 * 0.5) = 130. The int value from the
        // animator is only logged.
        indicatorOffset = indicatorWidth / 2
                + Math.round((indicatorOffset - indicatorWidth / 2) * animation.getAnimatedFraction());
        Logger.log("bcz", "pianyiliang_youbiao=" + indicatorOffset);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.log("bcz", "onDraw");
        // -----------第一步:画标尺上的文字
        for (int i = 0; i < labels.length; i++) {
            // Only the label matching activeIndex from updateIndicatorPosition is drawn white.
            if (activeIndex == i){
                paint.setColor(resources.getColor(R.color.white));
                // drawText takes a baseline y, so the labels sit with their baselines at
                // textHeight, at the top of the view.
                canvas.drawText(labels[i], labelPositions[i], textHeight, paint);
            }else {
                paint.setColor(resources.getColor(R.color.grey));
                canvas.drawText(labels[i], labelPositions[i], textHeight, paint);
            }

        }
        paint.setColor(resources.getColor(R.color.white));

        // ----------第二步:画标尺的线
        canvas.drawLine(indicatorWidth / 2, textHeight + textLineDistance + lineHeight,
                totalWidth - indicatorWidth / 2, textHeight + textLineDistance + lineHeight, paint);

        // 标尺上的阈值画圆
        for (int i = 0; i < pointPositions.length; i++) {
            canvas.drawCircle(pointPositions[i], textHeight + textLineDistance + lineHeight, circleRadius, paint);
        }

        // ----------第三步:画阈值数字
        for (int i = 0; i < pointPositions.length; i++) {
            paint.setColor(resources.getColor(R.color.white ));
            // Each number is centred on its dot, with its baseline halfway between the labels and
            // the line.
            canvas.drawText(thresholds[i], pointPositions[i] - thresholdWidths[i] / 2,
                    textHeight + textLineDistance / 2, paint);
        }

        // ----------第四步---画值得标示---------->偏移量
        Drawable db_youbiao = this.indicator;
        // Moves the origin to the icon's centre: x is indicatorOffset, and y puts the icon's top
        // indicatorLineDistance below the line. This works because the bounds were centred on the
        // origin in init. The translation comes last, after all other drawing.
        canvas.translate(indicatorOffset,
                textHeight + textLineDistance + lineHeight + indicatorLineDistance + indicatorHeight / 2);
        db_youbiao.draw(canvas);

        Logger.log(logTag, " db_youbiao.getBounds().width()=" + db_youbiao.getBounds().width());

    }

    /**
     * 在规定的控件格式里面，设置要显示的内容的属性
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.log("bcz", "onMeasure");
        int width, height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 非精确模式时，根据文字宽度和图标尺寸计算所需大小
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Without an exact width, the width is the icon width plus the total label width plus
            // horizontal padding. AT_MOST then caps it at the parent's limit.
            int textWidthTotal = 0;
            for (int i = 0; i < labels.length; i++) {
                //取得文字宽度
                Rect bounds = new Rect();
                paint.getTextBounds(labels[i], 0, labels[i].length(), bounds);
                float textWidth = bounds.width();
                Logger.log(logTag, "textWidth." + i + "=" + textWidth);
                labelWidths[i] = (int) textWidth;
                Logger.log(logTag, "文字宽度wenzi_width=" + labelWidths[i]);
                //累计宽度
                textWidthTotal += (int) textWidth;
            }
            int widh = indicatorWidth + textWidthTotal + getPaddingLeft() + getPaddingRight();
            Logger.log(logTag, "getPaddingLeft=" + this.getPaddingLeft());
            Logger.log(logTag, "getPaddingRight=" + this.getPaddingRight());
            width = widh;
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        this.totalWidth = width;
        // Positions depend on totalWidth, so they are recomputed on every measure. This also
        // fills in textHeight before the height is computed.
        layoutLabels();
        updateIndicatorPosition();
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // textHeight is filled in by layoutLabels above.
            float hsize = getPaddingTop() + textHeight + getPaddingBottom();// 字体的高度
            // Stacks padding, label height, the gap to the line, the line height, the gap below it
            // and the icon height.
            int he = indicatorHeight + (int) hsize// 标尺最上面的文字高度，因为标尺的数字要写在标尺上面，所以高度要加上标尺数字的高度
                    + textLineDistance// 字距离标尺距离
                    + lineHeight// 标尺的高度
                    + indicatorLineDistance;// 标尺距离图标的距离

            height = he;
        }
        this.totalHeight = height;
        Logger.log(logTag, "width_Kedu_total=" + totalWidth);
        Logger.log(logTag, "height_Kedu_total=" + totalHeight);
        setMeasuredDimension(width, height);// 放置

    }

    /**
     * Cancels any running animation so only one listener drives the offset, then animates from the
     * line's start to the new target over 500 ms with ease-in-out timing. If called before the
     * first measure, the target is based on zero positions.
     */
    public void setBmiValue(int value){
        bmiValue = value;
        updateIndicatorPosition();
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(indicatorWidth/2,indicatorOffset);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }
}
