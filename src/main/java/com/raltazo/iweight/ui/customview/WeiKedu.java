/*
 * Draws a horizontal scale: a row of labels from a string array, a line carrying five dots with
 * small numbers above them, and a thumb drawable under the line that animates to a position
 * derived from a float value. onMeasure sizes the view and calls setConfigs, which works out the
 * dot and label positions from the measured width; onDraw paints from those positions. setWeiValue
 * supplies the value, the threshold and display-number arrays, and a mode; setPianyiliang maps the
 * value onto the dots and picks the label to highlight. If setWeiValue runs before layout, a flag
 * makes the next onDraw do the mapping and start the animation. One Paint is shared; its text size
 * is switched to three quarters for numbers and then restored.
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

public class WeiKedu extends View implements ValueAnimator.AnimatorUpdateListener {
	private String TAG = "TizhongKedu";
	private Context context;
	private Paint mPaint;
	private Resources res = null;

	private Drawable db_youbiao;
	private ValueAnimator va_youbiao = null;
	/**
	 * X of the thumb's centre in view pixels, set by setPianyiliang or by each animation frame and
	 * used by onDraw's translate.
	 */
	private int pianyiliang_youbiao = 0;// 控制游标的位置
	private int width_Kedu_total = 0;// 整个尺子的宽度
	private int height_Kedu_total = 0;// 总高度

	private int lineHeight = 1;// 分割高度
	private int lineWidth = 0;// 总长度
	private int text2lineDistance = 5;// 文字和中间线之间的距离
	private int mThemeTextSize = 15;// 主要的文字大小
	private String[] wenzi_hint = null;// 文字的值
	private int[] wenzi_width = null;// 文字的宽度
	private int[] pos_wenzi = null;// 文字的位置
	private String[] shuzi_hint = { "60", "80", "100", "120", "140" };// 数字的值的值 都是String，不是int
	private String[] xianshishuzi_hint = { "100", "100", "100", "120", "140" };// 数字的值的值，显示需要，都是String，不是int
	private int[] shuzi_width = null;// 数字的宽度
	private int width_youbiao = 0;// 游标的width
	private int height_youbiao = 0;// 游标的height
	/**
	 * Also serves as the baseline y of the label row in onDraw; setConfigs and onMeasure only ever
	 * raise it, never lower it.
	 */
	float textHeight = 0;// 字体的高度，最高的文字会被拿来作为标准，所以要实时改
	private int circleRadius = 2;// 中间标准线上的小圆点的半径
	private boolean isExistZuoYouLine = false;// 是否存在左右两个小的线段
	private int middle_line_count = 4;// middle_line_count个数
	private int middle_line_width = 0;// middle_line_width宽度
	private int counts_Points = 5;// 小圆点的个数
	private int[] pos_Points = null;// pos_Points的位置，有counts_Points个，都是按照中心点来的，圆点的坐标
	private int zuo_line_width = 0;// zuo_line_width宽度，用来控制左边的小线段的宽度，默认是，0
	private int you_line_width = 0;// you_line_width宽度，用来控制右边的小线段的宽度，默认是，0
	private int youbiao2lineDis = 5;// 游标和线之间的距离
	private int yanSeDingWei = 0;// 需要高亮的文字下标，-1表示不高亮
	/**
	 * Gap between each end of the line and the outer dots; init sets it to twice the thumb width.
	 */
	private int length_chutouline = 0;// 游标和第一个圆点之间的出头距离
	private float WeiValue = 0.0f;// 当前的数值
	/**
	 * Set when setWeiValue runs before layout; onDraw clears it and starts the thumb animation.
	 */
	private boolean isHuiDiaoDrawThumb = false;
	/**
	 * 1 parks the thumb at the start with no highlight; any other value maps WeiValue onto the
	 * dots.
	 */
	private int mode=1;

	public WeiKedu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public WeiKedu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public WeiKedu(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 5 dp at density 1.5 gives
	 * 7.5 + 0.5 = 8.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	private void init(Context context, AttributeSet attrs) {
		Logger.log(TAG, "init");
		this.context = context;
		res = context.getResources();
		wenzi_hint = res.getStringArray(R.array.kegui_wenzi);
		for (String s : wenzi_hint) {
			Logger.log(TAG, "s=" + s);
		}
		db_youbiao = res.getDrawable(R.drawable.kegui_youbiao);
		// The intrinsic size drives the layout: half the width insets the line ends and the start
		// position, and the bounds below are centred on the origin so onDraw's translate places
		// the thumb's centre.
		width_youbiao = db_youbiao.getIntrinsicWidth();
		height_youbiao = db_youbiao.getIntrinsicHeight();
		Logger.log(TAG, "width_youbiao=" + width_youbiao);
		Logger.log(TAG, "height_youbiao=" + height_youbiao);
		// 初始化图标的大小
		db_youbiao.setBounds(width_youbiao / 2 * (-1), height_youbiao / 2 * (-1), width_youbiao / 2, height_youbiao / 2);
		length_chutouline = width_youbiao * 2;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeiKedu);
			// A missing attribute falls back to the field value converted from dp (sp for text
			// size), as in the else branch.
			lineHeight = (int) a.getDimension(R.styleable.WeiKedu_lineHeight, dip2px(context, lineHeight));
			text2lineDistance = (int) a.getDimension(R.styleable.WeiKedu_text2lineDistance, dip2px(context, text2lineDistance));
			mThemeTextSize = (int) a.getDimension(R.styleable.WeiKedu_themeTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
					mThemeTextSize, context.getResources().getDisplayMetrics()));
			circleRadius = (int) a.getDimension(R.styleable.WeiKedu_circleRadius, dip2px(context, circleRadius));
			youbiao2lineDis = (int) a.getDimension(R.styleable.WeiKedu_youbiao2lineDis, dip2px(context, youbiao2lineDis));
			a.recycle();
			Logger.log(TAG, "自定义lineHeight=" + lineHeight);
			Logger.log(TAG, "自定义text2lineDistance=" + text2lineDistance);
			Logger.log(TAG, "自定义mThemeTextSize=" + mThemeTextSize);
			Logger.log(TAG, "自定义circleRadius=" + circleRadius);
			Logger.log(TAG, "自定义youbiao2lineDis=" + youbiao2lineDis);
		} else {
			lineHeight = dip2px(context, lineHeight);
			Logger.log(TAG, "lineHeight.dip2px=" + lineHeight);
			text2lineDistance = dip2px(context, text2lineDistance);
			Logger.log(TAG, "text2lineDistance.dip2px=" + text2lineDistance);
			mThemeTextSize = (int) TypedValue.applyDimension(// 设置Paint的文字大小，要这样设置，这样才和屏幕大小匹配
					TypedValue.COMPLEX_UNIT_SP, mThemeTextSize, context.getResources().getDisplayMetrics());
			Logger.log(TAG, "init.mThemeTextSize=" + mThemeTextSize);
			circleRadius = dip2px(context, circleRadius);
			youbiao2lineDis = dip2px(context, youbiao2lineDis);
		}
		// This single Paint draws all text and shapes, so its color and text size are set before
		// each drawing step.
		mPaint = new Paint();
		mPaint.setColor(res.getColor(R.color.red_light));
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(mThemeTextSize);

		// Label arrays follow the resource's length; shuzi_width follows the five display numbers
		// and pos_Points the five dots.
		pos_wenzi = new int[wenzi_hint.length];
		wenzi_width = new int[wenzi_hint.length];
		shuzi_width = new int[xianshishuzi_hint.length];
		pos_Points = new int[counts_Points];
		// Start position: the thumb's centre sits half its width from the left, so its left edge
		// touches x = 0.
		pianyiliang_youbiao = width_youbiao / 2;
	}

	/**
	 * Same rounding as dip2px in reverse, e.g. 8 px at density 1.5 gives 5.33 + 0.5, cast to 5.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Must run after width_Kedu_total is known; onMeasure calls it, and onDraw and setPianyiliang
	 * rely on the positions it fills.
	 */
	private void setConfigs() {
		// 文字单位小点
		mPaint.setTextSize(mThemeTextSize * 3 / 4);
		for (int i = 0; i < xianshishuzi_hint.length; i++) {
			shuzi_width[i] = (int) mPaint.measureText(xianshishuzi_hint[i]);// 已经
																			// 根据字体大小改过的宽高才给值的
		}
		mPaint.setTextSize(mThemeTextSize);
		// 求文字最大高度textHeight
		for (int i = 0; i < wenzi_hint.length; i++) {
			Rect bounds = new Rect();
			mPaint.getTextBounds(wenzi_hint[i], 0, wenzi_hint[i].length(), bounds);
			if (bounds.height() > textHeight) {
				textHeight = bounds.height();
			}
			Logger.log(TAG, "textHeight=" + textHeight);
		}
		for (int j = 0; j < wenzi_hint.length; j++) {
			Rect bounds = new Rect();
			mPaint.getTextBounds(wenzi_hint[j], 0, wenzi_hint[j].length(), bounds);
			float textWidth = bounds.width();// 已经根据字体大小改过的宽高才给值的文字宽度
			Logger.log(TAG, "textWidth." + j + "=" + textWidth);
			wenzi_width[j] = (int) textWidth;
			Logger.log(TAG, "文字宽度wenzi_width=" + wenzi_width[j]);
		}
		// 先求总的线的长度
		lineWidth = width_Kedu_total - width_youbiao;// 线的总长度稍微比总的宽度小点
		middle_line_width = (lineWidth - 2 * length_chutouline) / middle_line_count;
		// 求5个小圆点的位置,
		pos_Points[0] = length_chutouline + width_youbiao / 2;
		pos_Points[1] = pos_Points[0] + middle_line_width;
		pos_Points[2] = pos_Points[1] + middle_line_width;
		pos_Points[3] = pos_Points[2] + middle_line_width;
		pos_Points[4] = pos_Points[3] + middle_line_width;
		// 求4个文字的位置
		pos_wenzi[0] = pos_Points[0] + middle_line_width / 2 - (int) mPaint.measureText(wenzi_hint[0]) / 2;
		pos_wenzi[1] = pos_Points[1] + middle_line_width / 2 - (int) mPaint.measureText(wenzi_hint[1]) / 2;
		pos_wenzi[2] = pos_Points[2] + middle_line_width / 2 - (int) mPaint.measureText(wenzi_hint[2]) / 2;
		pos_wenzi[3] = pos_Points[3] + middle_line_width / 2 - (int) mPaint.measureText(wenzi_hint[3]) / 2;
	}

	/**
	 * Picks the segment whose two thresholds bracket WeiValue and interpolates linearly between
	 * that segment's dots; e.g. with thresholds 60 and 80, a value of 70 and middle_line_width
	 * 100, the thumb lands at pos_Points[0] + 100 / 20 * 10 = pos_Points[0] + 50.
	 */
	private void setPianyiliang(int mode) {
		// 划分区间应该是用各个小点的位置来确定
		if (mode == 1) {
			// 模式1：游标停在起点，不高亮文字
			pianyiliang_youbiao = width_youbiao / 2;
			// -1 matches no index in onDraw's label loop, so every label is drawn grey.
			yanSeDingWei = -1;
		} else if (WeiValue < Float.valueOf(shuzi_hint[0])) {
			// 第一个区间,需要另外特来处理
			pianyiliang_youbiao = width_youbiao / 2;
			yanSeDingWei = -1;
		} else if (WeiValue >= Float.valueOf(shuzi_hint[0]) && WeiValue < Float.valueOf(shuzi_hint[1])) {
			// middle_line_width divided by the threshold span gives pixels per unit, which is then
			// multiplied by the value's distance from the lower threshold.
			pianyiliang_youbiao = (int) (pos_Points[0] + middle_line_width
					/ (Float.valueOf(shuzi_hint[1]) - Float.valueOf(shuzi_hint[0]))
							* (WeiValue - Float.valueOf(shuzi_hint[0])));
			yanSeDingWei = 0;
		} else if (WeiValue >= Float.valueOf(shuzi_hint[1]) && WeiValue < Float.valueOf(shuzi_hint[2])) {
			pianyiliang_youbiao = (int) (pos_Points[1] + middle_line_width
					/ (Float.valueOf(shuzi_hint[2]) - Float.valueOf(shuzi_hint[1]))
							* (WeiValue - Float.valueOf(shuzi_hint[1])));
			yanSeDingWei = 1;
		} else if (WeiValue >= Float.valueOf(shuzi_hint[2]) && WeiValue < Float.valueOf(shuzi_hint[3])) {
			pianyiliang_youbiao = (int) (pos_Points[2] + middle_line_width
					/ (Float.valueOf(shuzi_hint[3]) - Float.valueOf(shuzi_hint[2]))
							* (WeiValue - Float.valueOf(shuzi_hint[2])));
			yanSeDingWei = 2;
		} else if (WeiValue >= Float.valueOf(shuzi_hint[3]) && WeiValue < Float.valueOf(shuzi_hint[4])) {
			pianyiliang_youbiao = (int) (pos_Points[3] + middle_line_width
					/ (Float.valueOf(shuzi_hint[4]) - Float.valueOf(shuzi_hint[3]))
							* (WeiValue - Float.valueOf(shuzi_hint[3])));
			yanSeDingWei = 3;
		} else if (WeiValue == Float.valueOf(shuzi_hint[4])) {
			pianyiliang_youbiao = pos_Points[4];
			yanSeDingWei = 4;
		} else {
			pianyiliang_youbiao = lineWidth + width_youbiao / 2;
			yanSeDingWei = 4;
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Frames run from half the thumb width to the target, so each new value animates from the
		// start of the line, not from the thumb's current position.
		int frameValue = (Integer) animation.getAnimatedValue();
		Logger.log("bcz", "frameValue=" + frameValue);
		pianyiliang_youbiao = frameValue;
		Logger.log("bcz", "pianyiliang_youbiao=" + pianyiliang_youbiao);
		// Only redraws: the deferral flag has already been cleared, so onDraw does not restart the
		// animation.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画文字
		for (int j = 0; j < wenzi_hint.length; j++) {
			// The label whose index equals yanSeDingWei is drawn red and the rest grey.
			if (yanSeDingWei != j) {
				mPaint.setColor(res.getColor(R.color.grey_deep));
				canvas.drawText(wenzi_hint[j], pos_wenzi[j], textHeight, mPaint);
			} else {
				mPaint.setColor(res.getColor(R.color.red_light));
				canvas.drawText(wenzi_hint[j], pos_wenzi[j], textHeight, mPaint);
			}
		}
		// 画中间的线
		mPaint.setColor(res.getColor(R.color.red_light));
		// The line is drawn textHeight + text2lineDistance + lineHeight down, starting and ending
		// half a thumb in from each edge, so the thumb's centre can reach either end.
		canvas.drawLine(width_youbiao / 2, textHeight + text2lineDistance + lineHeight,
				width_Kedu_total - width_youbiao / 2, textHeight + text2lineDistance + lineHeight, mPaint);
		// 画圈，有五个
		for (int i = 0; i < pos_Points.length; i++) {
			canvas.drawCircle(pos_Points[i], textHeight + text2lineDistance + lineHeight, circleRadius, mPaint);
		}
		mPaint.setTextSize(mThemeTextSize * 3 / 4);
		// 再画圈上面的数字
		for (int i = 0; i < pos_Points.length; i++) {
			mPaint.setColor(res.getColor(R.color.red_light));
			// Each number is centred on its dot using a width measured at the smaller size, with
			// its baseline halfway between the label baseline and the line.
			canvas.drawText(xianshishuzi_hint[i], pos_Points[i] - shuzi_width[i] / 2, textHeight + text2lineDistance / 2,
					mPaint);
		}
		mPaint.setTextSize(mThemeTextSize);
		// 移到游标的位置后画游标
		canvas.translate(pianyiliang_youbiao,
				textHeight + text2lineDistance + lineHeight + youbiao2lineDis + height_youbiao / 2);
		// The canvas now sits at the thumb centre, youbiao2lineDis plus half the thumb height
		// below the line; the origin-centred bounds put the drawable there.
		db_youbiao.draw(canvas);
		Logger.log(TAG, " db_youbiao.getBounds().width()=" + db_youbiao.getBounds().width());
		// 播放动画
		if (isHuiDiaoDrawThumb) {
			// Cleared first so the invalidate calls from animation frames do not restart the
			// animation.
			isHuiDiaoDrawThumb=false;
			// Recomputed here because setConfigs has now filled pos_Points and lineWidth from the
			// measured width.
			setPianyiliang(mode);
			if (va_youbiao != null) {
				// Cancelling stops an earlier animator from writing pianyiliang_youbiao alongside
				// the new one.
				va_youbiao.cancel();
			}
			// Same animation as in setWeiValue: 500 ms from the start position to the computed
			// one.
			ValueAnimator animator = ValueAnimator.ofInt(width_youbiao / 2, pianyiliang_youbiao);
			va_youbiao = animator;
			animator.setDuration(500);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.addUpdateListener(this);
			animator.start();
		}

	}

	/**
	 * Measures the needed size, stores it as the total ruler size, then runs setConfigs before
	 * reporting the dimensions, so positions always follow the latest measure.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		Logger.log("bcz", "onMeasure");
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width = widthSize;
		int height = heightSize;
		if (widthMode != MeasureSpec.EXACTLY) {
			int textWidth = 0;
			// 文字宽度加起来
			for (int j = 0; j < wenzi_hint.length; j++) {
				Rect bounds = new Rect();
				mPaint.getTextBounds(wenzi_hint[j], 0, wenzi_hint[j].length(), bounds);
				float TWidth = bounds.width();// 已经根据字体大小改过的宽高才给值的文字宽度
				Logger.log(TAG, "textWidth." + j + "=" + TWidth);
				wenzi_width[j] = (int) TWidth;
				Logger.log(TAG, "文字宽度wenzi_width=" + wenzi_width[j]);
				textWidth = textWidth + (int) TWidth;
			}
			// 数字也加起来
			mPaint.setTextSize(mThemeTextSize * 3 / 4);
			// The loop bound is shuzi_hint's length but the measured strings come from
			// xianshishuzi_hint, so both arrays need at least that many entries.
			for (int i = 0; i < shuzi_hint.length; i++) {
				shuzi_width[i] = (int) mPaint.measureText(xianshishuzi_hint[i]);// 已经
																				// 根据字体大小改过的宽高才给值的
				textWidth = textWidth + shuzi_width[i];
			}
			mPaint.setTextSize(mThemeTextSize);
			// 给个比较大的值
			Logger.log(TAG, "getPaddingLeft=" + getPaddingLeft());
			Logger.log(TAG, "getPaddingRight=" + getPaddingRight());
			// Without an exact width, the view asks for all label and number widths side by side
			// plus the thumb and padding, at most widthSize under AT_MOST.
			width = width_youbiao + textWidth + getPaddingLeft() + getPaddingRight();// 没有指定宽度，就用默认的
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			// 求文字最大高度textHeight,顺便可以拿最大高度textHeight来作为总高度
			for (int i = 0; i < wenzi_hint.length; i++) {
				Rect bounds = new Rect();
				mPaint.getTextBounds(wenzi_hint[i], 0, wenzi_hint[i].length(), bounds);
				if (bounds.height() > textHeight) {
					textHeight = bounds.height();
				}
				Logger.log(TAG, "textHeight=" + textHeight);
			}

			// Stacks padding, the tallest label, the line gap and height, the thumb gap and the
			// thumb; e.g. padding 0, textHeight 30, distances 10, 2 and 10 and a 40 px thumb give
			// 92.
			height = (int) (getPaddingTop() + textHeight + getPaddingBottom()) + height_youbiao + text2lineDistance
					+ lineHeight + youbiao2lineDis;
		}
		// The total includes padding; setConfigs spreads the line and dots across this full width.
		width_Kedu_total = width;
		height_Kedu_total = height;
		Logger.log(TAG, "width_Kedu_total=" + width_Kedu_total);
		Logger.log(TAG, "height_Kedu_total=" + height_Kedu_total);
		setConfigs();// 根据测量出的尺寸计算各元素的位置
		setMeasuredDimension(width, height);
	}

	/*
	 * 设置数值和刻度，并用动画把游标移到对应的位置
	 */
	public void setWeiValue(float weiValue, String xianshishuzi_hint2[], String shuzi_hint2[],int mode) {
		// Both arrays are kept by reference; setPianyiliang parses five thresholds from shuzi_hint
		// with Float.valueOf, so each entry must be numeric, and onDraw draws five entries of
		// xianshishuzi_hint.
		xianshishuzi_hint = xianshishuzi_hint2;
		shuzi_hint = shuzi_hint2;
		this.WeiValue = weiValue;
		this.mode=mode;
		// Widths are refreshed at the smaller size because the display numbers may have changed;
		// shuzi_width keeps the length it was given in init.
		mPaint.setTextSize(mThemeTextSize * 3 / 4);
		for (int i = 0; i < shuzi_hint.length; i++) {
			this.shuzi_width[i] = (int) this.mPaint.measureText(xianshishuzi_hint[i]);
		}
		this.mPaint.setTextSize(mThemeTextSize);

		setPianyiliang(mode);
		// Before the first measure, pos_Points, middle_line_width and lineWidth are still 0, so an
		// in-range value yields 0. Drawing is then deferred so onDraw recomputes after setConfigs
		// has laid out the points.
		if (pianyiliang_youbiao == 0 || lineWidth == 0) {
			isHuiDiaoDrawThumb = true;
			invalidate();
		} else {
			// Layout is ready here, so the thumb is animated at once; a running animator is
			// cancelled first so that only one writes the position.
			if (va_youbiao != null) {
				va_youbiao.cancel();
			}
			ValueAnimator animator = ValueAnimator.ofInt(width_youbiao / 2, pianyiliang_youbiao);
			va_youbiao = animator;
			animator.setDuration(500);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.addUpdateListener(this);
			animator.start();
		}

	}
}
