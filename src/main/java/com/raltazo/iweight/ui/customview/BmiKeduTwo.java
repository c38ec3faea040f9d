/*
 * Draws a horizontal BMI scale and moves a marker along it to show a given value. A row of
 * category labels sits on top, with a line below it cut into four equal segments by dots at 18.5,
 * 24 and 28, and the cursor drawable hangs under the line. The constructors call init, which loads
 * the labels, the drawable and the pixel sizes. onMeasure sizes the view and calls setConfigs,
 * which lays out the label and dot x positions from the measured width. setBmiValue maps the value
 * to a cursor x and a highlighted label through setPianyiliang, then animates there; if layout is
 * not done yet, it defers the work to onDraw. onAnimationUpdate writes each animated x back into
 * pianyiliang_youbiao and redraws.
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

public class BmiKeduTwo extends View implements ValueAnimator.AnimatorUpdateListener {

	private Paint mPaint;
	private Context context;
	private Resources res = null;
	/**
	 * X of the cursor centre in px. onDraw translates the canvas by it before drawing the
	 * drawable; init sets it to width_youbiao / 2, which is the left end of the line.
	 */
	private int pianyiliang_youbiao = 13;
	private Drawable db_youbiao;
	private ValueAnimator va_youbiao = null;
	private String TAG = "BmiKeduTwo";

	//数字量
	private int width_Kedu_total = 0;//刻度尺总的宽度
	private int height_Kedu_total = 0;//刻度尺总的高度	
	private int lineHeight = 1;//刻度的高度 默认为1 dp
	private int lineWidth = 0;//刻度的总宽度
	private int text2lineDistance = 5;//刻度内容与刻度直线之间的距离 默认为5 dp
	private int mThemeTextSize = 14;//刻度内容的字号 默认为14 dp
	private String wenzi_hint[] = null;//刻度部分的提示文字
	private int wenzi_width[] = null;//刻度部分的提示文字的宽度数组
	private int pos_wenzi[] = null;//提示文字的位置数组
	private String shuzi_hint[] = new String[] { "18.5", "24", "28" };//刻度部分的提示数字
	private int shuzi_width[] = null;//刻度部分的提示数字的宽度数组
	private int width_youbiao = 0;//游标宽度，单位pixel
	private int height_youbiao = 0;//游标高度，单位pixel
	float textHeight = 0;//提示文字的最大高度
	private int circleRadius = 3;//连接中间线上的小圆点的半径
	private boolean isExistZuoYouLine = false;//默认不存在左右线段
	private int middle_line_count = 4;//中间连接直线的数量（默认为连接线的数量）
	private int middle_line_width = 0;//中间连接直线的宽度，由lineWidth和middle_line_count计算得到 （默认为连接线的宽度）
	private int pos_Points[] = null;//小圆点的位置数组 （注意圆点数量:middle_line_count-1）
	private int zuo_line_width = 0;;//左直线的宽度
	private int you_line_width = 0;//右直线的宽度
	private int youbiao2lineDis = 5;//游标与直线之间的距离
	/**
	 * Index into wenzi_hint of the label that onDraw draws in the highlight colour; setPianyiliang
	 * sets it together with the cursor position.
	 */
	private int yanSeDingWei = 0;//偏瘦:0 适中:1 偏胖:2 肥胖:3
	//数字量

	private float bmiValue = 0;//BMI值

	//布尔量
	private boolean isHuiDiaoDrawThumb = false;//true表示在onDraw中计算游标偏移量并启动动画，由onAnimationUpdate回调刷新
	//布尔量

	public BmiKeduTwo(Context context) {
		super(context);
		Logger.log("dev", "context");
		init(context, null);
	}

	public BmiKeduTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
		Logger.log("dev", "context,attrs");
		init(context, attrs);
	}

	public BmiKeduTwo(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Logger.log("dev", "context,attrs,defStyleAttr");
		init(context, attrs);
	}

	// 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 3 dp at
		// density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
		return (int) (dpValue * scale + 0.5f);
	}

	// 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	private void init(Context context, AttributeSet attrs) {

		Logger.log("pianyiliang_youbiao", "init");
		Logger.log(TAG, "init");
		Logger.log("dev", "init");
		this.context = context;

		res = context.getResources();
		wenzi_hint = res.getStringArray(R.array.bmikedukeystwo);

		db_youbiao = res.getDrawable(R.drawable.kedu_twodot);
		width_youbiao = db_youbiao.getIntrinsicWidth();
		height_youbiao = db_youbiao.getIntrinsicHeight();

		Logger.log(TAG, "width_youbiao=" + width_youbiao);
		Logger.log(TAG, "height_youbiao=" + height_youbiao);
		// Bounds centred on the origin, so that after onDraw's translate the drawable's centre
		// lands exactly on the translated point.
		db_youbiao.setBounds(-width_youbiao / 2, -height_youbiao / 2, width_youbiao / 2, height_youbiao / 2);

		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BmiKedu);
			// getDimension already returns pixels, so only the dp defaults go through dip2px.
			lineHeight = (int) ta.getDimension(R.styleable.BmiKedu_lineHeight, dip2px(context, lineHeight));
			text2lineDistance = (int) ta.getDimension(R.styleable.BmiKedu_text2lineDistance, dip2px(context, text2lineDistance));
			mThemeTextSize = (int) ta.getDimension(R.styleable.BmiKedu_themeTextSize, dip2px(context, mThemeTextSize));
			circleRadius = (int) ta.getDimension(R.styleable.BmiKedu_circleRadius, dip2px(context, circleRadius));
			youbiao2lineDis = (int) ta.getDimension(R.styleable.BmiKedu_youbiao2lineDis, dip2px(context, youbiao2lineDis));
			ta.recycle();

			Logger.log(TAG, "自定义lineHeight=" + lineHeight);
			Logger.log(TAG, "自定义text2lineDistance=" + text2lineDistance);
			Logger.log(TAG, "自定义mThemeTextSize=" + mThemeTextSize);
			Logger.log(TAG, "自定义circleRadius=" + circleRadius);
			Logger.log(TAG, "自定义youbiao2lineDis=" + youbiao2lineDis);

		} else {

			lineHeight = dip2px(context, lineHeight);//单位是px
			Logger.log(TAG, "lineHeight.dip2px=" + lineHeight);
			text2lineDistance = dip2px(context, text2lineDistance);//单位是px
			Logger.log(TAG, "text2lineDistance.dip2px=" + text2lineDistance);
			mThemeTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,// 根据DIP单位按屏幕密度换算成px
					mThemeTextSize, context.getResources().getDisplayMetrics());
			Logger.log(TAG, "init.mThemeTextSize=" + mThemeTextSize);
			circleRadius = dip2px(context, circleRadius);//单位是px
			youbiao2lineDis = dip2px(context, youbiao2lineDis);
		}

		//-------------------初始化画笔和位置数组

		mPaint = new Paint();
		mPaint.setColor(res.getColor(R.color.woodeney_orange));
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(mThemeTextSize);

		pos_wenzi = new int[wenzi_hint.length];
		wenzi_width = new int[wenzi_hint.length];
		shuzi_width = new int[shuzi_hint.length];
		// One dot between each pair of segments, so 3 dots for 4 segments; onDraw pairs dot i with
		// shuzi_hint[i], and setPianyiliang reads indices 0 to 2.
		pos_Points = new int[middle_line_count - 1];

		pianyiliang_youbiao = width_youbiao / 2;
		Logger.log("pianyiliang_youbiao", "初始化pianyiliang_youbiao=" + pianyiliang_youbiao);
	}

	/**
	 * 测量控件布局
	 * measureSpec:测量规则，包括布局高或宽的大小和布局的模式；
	 */
	@Override
	protected void onMeasure(int measureWidth, int measureHeight) {
		Logger.log("pianyiliang_youbiao", "onMeasure");
		Logger.log(TAG, "onMeasure");
		int specModeWidth = MeasureSpec.getMode(measureWidth);
		int specSizeWidth = MeasureSpec.getSize(measureWidth);
		int specModeHeight = MeasureSpec.getMode(measureHeight);
		int specSizeHeight = MeasureSpec.getSize(measureHeight);

		int widthSum = 0;//文字宽度总和

		// ==> 假如是wrap_content的话，得自行设定大小;此时specSizeWidth由getSize获得，是当前窗口的尺寸(match_parent这里也是获得窗口尺寸)
		if (specModeWidth != MeasureSpec.EXACTLY) {
			// Natural width is the label widths laid side by side plus the cursor width, since the
			// line is inset by half a cursor at each end; AT_MOST then caps this at the parent's
			// size.
			for (int i = 0; i < wenzi_hint.length; i++) {
				Rect bounds = new Rect();
				mPaint.getTextBounds(wenzi_hint[i], 0, wenzi_hint[i].length(), bounds);
				float textWidth = bounds.width();// 文字的宽度

				Logger.log(TAG, "textWidth." + i + "=" + textWidth);
				wenzi_width[i] = (int) textWidth;//取消小数部分，取整数部分，左截断
				Logger.log(TAG, "文字宽度wenzi_width=" + wenzi_width[i]);
				widthSum += textWidth;//提示文字宽度的总和
			}
			Logger.log(TAG, "getPaddingLeft=" + getPaddingLeft());
			Logger.log(TAG, "getPaddingRight=" + getPaddingRight());

			//控件的饱和宽度
			specSizeWidth = (int) (width_youbiao + widthSum + getPaddingLeft() + getPaddingRight());
			if (specModeWidth == MeasureSpec.AT_MOST) {
				specSizeWidth = Math.min(specSizeWidth, MeasureSpec.getSize(measureWidth));
			}
		}

		// ==> 高度的处理同上；
		if (specModeHeight != MeasureSpec.EXACTLY) {
			// Fills textHeight, which the height formula below needs: padding, tallest label,
			// label-to-line gap, lineHeight, cursor gap, then cursor height.
			setConfigs();
			specSizeHeight = (int) (getPaddingTop() + textHeight + getPaddingBottom()) + height_youbiao + text2lineDistance + lineHeight + youbiao2lineDis;
		}

		//设置控件的宽度和高度
		width_Kedu_total = specSizeWidth;
		height_Kedu_total = specSizeHeight;

		Logger.log(TAG, "width_Kedu_total=" + width_Kedu_total);
		Logger.log(TAG, "height_Kedu_total=" + height_Kedu_total);

		// Runs again because the positions depend on width_Kedu_total, which is only set just
		// above; the call at 194 used the previous width, which is 0 on the first measure.
		setConfigs();
		setMeasuredDimension(specSizeWidth, specSizeHeight);//设置控件的宽和高
	}

	/**
	 * 配置参数
	 */
	private void setConfigs() {
		Logger.log(TAG, "setConfigs");
		for (int i = 0; i < shuzi_hint.length; i++) {
			shuzi_width[i] = (int) mPaint.measureText(shuzi_hint[i]);
			Logger.log(TAG, "数字宽度shuzi_width=" + shuzi_width[i]);
		}

		for (int i = 0; i < wenzi_hint.length; i++) {
			Rect bounds = new Rect();
			mPaint.getTextBounds(wenzi_hint[i], 0, wenzi_hint[i].length(), bounds);
			float textHeight1 = bounds.height();// 文字的高度
			// textHeight is only raised and never reset, so it keeps the tallest label seen across
			// all measures.
			if (textHeight1 > textHeight) {
				textHeight = textHeight1;
			}
			Logger.log(TAG, "textHeight=" + textHeight);
		}

		for (int i = 0; i < wenzi_hint.length; i++) {
			Rect bounds = new Rect();
			mPaint.getTextBounds(wenzi_hint[i], 0, wenzi_hint[i].length(), bounds);
			float textWidth = bounds.width();// 文字的宽度

			Logger.log(TAG, "textWidth." + i + "=" + textWidth);
			wenzi_width[i] = (int) textWidth;//取消小数部分，取整数部分，左截断
			Logger.log(TAG, "文字宽度wenzi_width=" + wenzi_width[i]);
		}

		// Example: a total of 400 px with a 20 px cursor gives lineWidth 380 and segments of 95,
		// so the dots fall at 105, 200 and 295 and the line runs from 10 to 390.
		lineWidth = width_Kedu_total - width_youbiao;
		//PS:刻度尺的高度，是指刻度数字的高度+刻度数字与刻度直线之间的距离+刻度直线的高度 
		//(1)计算圆点位置,然后描绘圆点
		middle_line_width = lineWidth / middle_line_count;
		for (int i = 0; i < middle_line_count - 1; i++) {
			pos_Points[i] = middle_line_width * (i + 1)//(1,2,3..)*x
					+ width_youbiao / 2;//中心点 
			Logger.log(TAG, "pos_points=" + pos_Points[i]);
		}
		//(2)计算文字位置，然后描绘文字
		int width_deter_wenzi = lineWidth / middle_line_count;

		// Each label is centred in segment i; with the numbers above, a 40 px label at i = 1
		// starts at 47 - 20 + 95 + 10 = 132.
		for (int i = 0; i < wenzi_hint.length; i++) {
			pos_wenzi[i] = width_deter_wenzi / 2//中值
					- (int) mPaint.measureText(wenzi_hint[i]) / 2//起始点
					+ width_deter_wenzi * i//间隔
					+ (width_youbiao / 2);//游标大小的一半
			Logger.log(TAG, "pos_wenzi=" + pos_wenzi[i]);
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {//绘制内容
		super.onDraw(canvas);
		Logger.log("pianyiliang_youbiao", "onDraw");
		Logger.log("dev", "onDraw");
		Logger.log(TAG, "onDraw");
		// 画提示文字，当前所处区间的文字高亮
		for (int i = 0; i < wenzi_hint.length; i++) {
			// The label whose index equals yanSeDingWei gets the theme colour and the others get
			// the lighter colour; the colour is set again before each draw because the paint is
			// shared.
			if (yanSeDingWei != i) {
				mPaint.setColor(res.getColor(R.color.tan_light));
				canvas.drawText(wenzi_hint[i], pos_wenzi[i], textHeight, mPaint);
			} else {
				mPaint.setColor(res.getColor(R.color.woodeney_orange));
				canvas.drawText(wenzi_hint[i], pos_wenzi[i], textHeight, mPaint);
			}
		}

		//中间画线
		mPaint.setColor(res.getColor(R.color.woodeney_orange));
		// The line's y is the label baseline plus the gap plus lineHeight, and the dots and the
		// cursor translate below reuse this same y.
		canvas.drawLine(width_youbiao / 2,
				textHeight + text2lineDistance + lineHeight, width_Kedu_total - width_youbiao / 2,
				textHeight + text2lineDistance + lineHeight, mPaint);

		//中间线上的小圆点
		for (int i = 0; i < pos_Points.length; i++) {
			canvas.drawCircle(pos_Points[i], textHeight + text2lineDistance + lineHeight, circleRadius, mPaint);
		}
		//中间线上的小圆点处画数字
		for (int i = 0; i < pos_Points.length; i++) {
			mPaint.setColor(res.getColor(R.color.woodeney_orange));
			// Each number is centred on its dot using shuzi_width, with its baseline halfway
			// between the labels and the line.
			canvas.drawText(shuzi_hint[i],
					pos_Points[i] - shuzi_width[i] / 2,
					textHeight + text2lineDistance / 2,
					mPaint);
		}
		//平移画布坐标系的原点
		canvas.translate(pianyiliang_youbiao, //中间位置
				textHeight + text2lineDistance + lineHeight + youbiao2lineDis + height_youbiao / 2);
		// The translate is not undone, so the cursor must remain the last thing drawn in this
		// pass.
		db_youbiao.draw(canvas);//画游标
		Logger.log(TAG, " db_youbiao.getBounds().width()=" + db_youbiao.getBounds().width());
		// Deferred path from setBmiValue: at the first draw after measuring, pos_Points are real,
		// so the offset is recomputed and the animation starts. Clearing the flag first stops each
		// animation frame's redraw from restarting it.
		if (isHuiDiaoDrawThumb) {
			isHuiDiaoDrawThumb = false;
			setPianyiliang();
			if (va_youbiao != null) {
				va_youbiao.cancel();
			}
			// Every new value animates from the left end of the line to the target; cancelling the
			// previous animator leaves only one writer of pianyiliang_youbiao.
			ValueAnimator va = ValueAnimator.ofInt(width_youbiao / 2, pianyiliang_youbiao);
			va_youbiao = va;
			va.setDuration(500);
			va.setInterpolator(new AccelerateDecelerateInterpolator());// 在匀速的基础上，两头慢，中间快
			va.addUpdateListener(BmiKeduTwo.this);
			va.start();
		}
	}

	/** 设置游标偏移量（位置） */
	private void setPianyiliang() {
		Logger.log("pianyiliang_youbiao", "设置偏移量中的.bmiValue=" + bmiValue);
		Logger.log("pianyiliang_youbiao", "设置偏移量中的.width_youbiao=" + width_youbiao);

		// Below 10, the cursor stays at the left end; from 10 up to 18.5, it sits fixed at the
		// middle of the first segment.
		if (bmiValue < 10) {

			pianyiliang_youbiao = width_youbiao / 2;
			yanSeDingWei = 0;

		} else if (bmiValue >= 10 && bmiValue < Float.valueOf(shuzi_hint[0])) {
			/** 偏瘦期 */
			pianyiliang_youbiao = middle_line_width / 2 //上一段的中段点（一半位置）					
					+ width_youbiao / 2;//中心点

			yanSeDingWei = 0;

		} else if (bmiValue >= Float.valueOf(shuzi_hint[0])
				&& bmiValue < Float.valueOf(shuzi_hint[1])) {
			/** 适中期 */
			//坐标=原坐标+(BMI-18.5)/(24-18.5)*线段的宽度
			pianyiliang_youbiao = (int) (pos_Points[0]
					+ (middle_line_width / 5.5F) * (bmiValue - Float//5.5是24-18.5的结果
							.valueOf(shuzi_hint[0])));
			// With segments of 95 and dots at 105, 200 and 295, a BMI of 21 gives 105 + 17.27 ×
			// 2.5 ≈ 148, inside the second segment.
			yanSeDingWei = 1;

		} else if (bmiValue >= Float.valueOf(shuzi_hint[1])
				&& bmiValue < Float.valueOf(shuzi_hint[2])) {
			/** 偏胖期 */

			pianyiliang_youbiao = (int) (pos_Points[1] + (middle_line_width / 4)
					* (bmiValue - Float.valueOf(shuzi_hint[1])));
			// middle_line_width / 4 is integer division, so a BMI of 26 gives 200 + 23 × 2 = 246,
			// the 4 matching the 24 to 28 span.
			yanSeDingWei = 2;

		} else if (bmiValue == Float.valueOf(shuzi_hint[2])) {
			/** 肥胖期 */
			pianyiliang_youbiao = pos_Points[2];
			// Only exactly 28 lands on the third dot; everything else left over reaches the branch
			// below.
			yanSeDingWei = 3;
		} else {//右

			// Values above 28, and NaN because every comparison above fails for it, park at the
			// middle of the last segment: 295 + 47 = 342.
			pianyiliang_youbiao = pos_Points[2] + middle_line_width / 2;
			yanSeDingWei = 3;

		}

		Logger.log("pianyiliang_youbiao", "设置偏移量中的.pianyiliang_youbiao=" + pianyiliang_youbiao);
	}

	/** 设置BMI值 */
	public void setBmiValue(float bmiValue) {
		Logger.log(TAG, "setBmiValue");
		Logger.log("pianyiliang_youbiao", "setBmiValue");

		this.bmiValue = bmiValue;
		// The target is computed here so the animation below has an end point, and so yanSeDingWei
		// is updated even before layout.
		setPianyiliang();

		// Before layout, middle_line_width and pos_Points are still 0, so any BMI of 18.5 or more
		// yields 0. Until then the position is recomputed in onDraw from the measured values.
		if (middle_line_width == 0) {

			isHuiDiaoDrawThumb = true;
			invalidate();//刷新视图

		} else {//动画
			// Laid-out path: start the animation at once, cancelling any running one so two
			// animators never fight over the offset.
			if (va_youbiao != null) {
				va_youbiao.cancel();
			}
			ValueAnimator va = ValueAnimator.ofInt(width_youbiao / 2, pianyiliang_youbiao);
			va_youbiao = va;
			va.setDuration(500);
			va.setInterpolator(new AccelerateDecelerateInterpolator());// 在匀速的基础上，两头慢，中间快
			va.addUpdateListener(BmiKeduTwo.this);
			va.start();
		}

	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {

		int frameValue = (Integer) animation.getAnimatedValue();// 当前帧数值
		Logger.log("pianyiliang_youbiao", "动画中frameValue=" + frameValue);
		// onDraw translates by this field, so each frame moves the cursor; the last frame leaves
		// it at the target set by setPianyiliang.
		pianyiliang_youbiao = frameValue;
		Logger.log("dev", "pianyiliang_youbiao=" + pianyiliang_youbiao);
		invalidate();

	}
}
