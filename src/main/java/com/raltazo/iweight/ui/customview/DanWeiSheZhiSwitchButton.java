/*
 * Two-state switch drawn from bitmaps: a window into a wide track image shows through a
 * thumb-shaped mask. The checked flag picks which end of the track is visible, and offset shifts
 * the window while the user drags. onTouchEvent turns drags into offset and either snaps back or
 * toggles on release; taps reach onClick through View's click handling. Both toggle paths notify
 * the OnChangeListener, but setChecked only redraws.
 */
package com.raltazo.iweight.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raltazo.iweight.R;

/**
 * 
 * 单位设置切换的控件
 */
public class DanWeiSheZhiSwitchButton extends View implements View.OnClickListener {
	private Bitmap trackBitmap;
	private Bitmap trackOverlayBitmap;
	private Bitmap thumbBitmap;
	private Bitmap thumbMaskBitmap;

	private float touchX = 0.0F;
	private boolean checked = false;
	private float downX = 0.0F;
	/**
	 * Track width minus thumb width: how far the visible window can shift, e.g. a 100 px track and
	 * 60 px thumb give 40.
	 */
	private int slideRange;
	private Rect thumbRect= null;
	private Rect sourceRect = null;
	/**
	 * Drag distance in px. Positive values are only allowed while checked and negative only while
	 * unchecked, and it goes back to 0 after each toggle or cancel.
	 */
	private int offset = 0;
	private Paint maskPaint= null;
	private OnChangeListener changeListener = null;
	private boolean moveBlocked= false;

	public DanWeiSheZhiSwitchButton(Context context) {
		this(context, null);
	}

	public DanWeiSheZhiSwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public DanWeiSheZhiSwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	public void init() {
		//trackBitmap表示一个通常状态的整图像
		this.trackBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_frame);
		//trackOverlayBitmap表示一个选中状态的整图像
		this.trackOverlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_on_bg);
		this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_slider_mask);
		this.thumbMaskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_slide);

		this.setOnClickListener(this);
		this.setOnTouchListener(new SwitchTouchListener(this));
		this.slideRange = this.trackBitmap.getWidth() - this.thumbBitmap.getWidth();

		this.thumbRect = new Rect(0, 0, this.thumbBitmap.getWidth(), this.thumbBitmap.getHeight());
		this.sourceRect = new Rect();
		this.maskPaint = new Paint();
		this.maskPaint.setAntiAlias(true);
		this.maskPaint.setAlpha(255);
		// DST_IN keeps what is already drawn in the layer only where the mask bitmap is opaque,
		// which clips the track to the mask's shape.
		this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	public void onClick(View v) {
		// invalidate only schedules a redraw and offset is set back to 0 straight after, so onDraw
		// picks the window from the new checked value alone.
		this.offset = this.checked ? this.slideRange : -this.slideRange;
		this.checked = !this.checked;
		if (this.changeListener != null) {
			this.changeListener.onChange(this, this.checked);
		}

		this.invalidate();
		this.offset = 0;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Checked shows the right end of the track, [slideRange, trackWidth); unchecked shows [0,
		// thumbWidth). A drag slides the window, e.g. unchecked with offset -30 shows 30 to 90
		// when slideRange is 40.
		if (this.offset > 0 || this.offset == 0 && this.checked) {
			if (this.sourceRect != null)
				this.sourceRect.set(this.slideRange - this.offset, 0, this.trackBitmap.getWidth() - this.offset,
						this.thumbBitmap.getHeight());
		} else if (this.offset < 0 || this.offset == 0 && !this.checked) {
			if (this.sourceRect != null)
				this.sourceRect.set(-this.offset, 0, this.thumbBitmap.getWidth() - this.offset, this.thumbBitmap
						.getHeight());
		}

		//在独立图层中绘制背景与滑块，再用遮罩图合成
		//Saving the canvas affects all subsequent draw calls until the canvas is restored. When everything needed to be drawn outside of the restored area has been rendered, call Canvas#restore() to pop off the subset.
		int layerID = canvas.saveLayer(new RectF(this.thumbRect), null,
				Canvas.MATRIX_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		// Both track images go through the same window, so the overlay stays aligned with the base
		// track.
		canvas.drawBitmap(this.trackBitmap, this.sourceRect, this.thumbRect, null);
		canvas.drawBitmap(this.trackOverlayBitmap, this.sourceRect, this.thumbRect, null);
		canvas.drawBitmap(this.thumbBitmap, 0.0F, 0.0F, null);
		canvas.drawBitmap(this.thumbMaskBitmap, 0.0F, 0.0F, this.maskPaint);
		canvas.restoreToCount(layerID);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is fixed to the thumb bitmap, whatever the parent's measure specs.
		this.setMeasuredDimension(this.thumbBitmap.getWidth(), this.thumbBitmap.getHeight());
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean touchBeenHandled = true;
		switch (event.getAction()) {
		// There is no break here, so ACTION_DOWN falls through into default, which redraws and
		// passes the event to View so a tap can become a click.
		case MotionEvent.ACTION_DOWN:
			this.downX = event.getX();
			this.moveBlocked = false;
		default:
			if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				this.offset = 0;
				this.moveBlocked = false;
			}
			this.invalidate();
			touchBeenHandled = super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:
			this.touchX = event.getX();
			// Drag distance from the press point, e.g. a press at 50 and a move to 20 gives -30.
			this.offset = (int) (this.touchX - this.downX);
			// A drag toward the side already selected is ignored and flagged, so release will not
			// count it as a click.
			if (this.checked && this.offset < 0 || !this.checked && this.offset > 0) {
				this.moveBlocked = true;
				this.offset = 0;
			}

			// Clamp so the window never leaves the track bitmap.
			if (Math.abs(this.offset) > this.slideRange) {
				this.offset = this.offset > 0 ? this.slideRange : -this.slideRange;
			}
			this.invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Released under half of slideRange: snap back. From half up to the full range:
			// toggle. Exactly half falls to the last branch.
			if (Math.abs(this.offset) > 0 && Math.abs(this.offset) < this.slideRange / 2) {
				this.offset = 0;
				this.invalidate();
			} else if (Math.abs(this.offset) > this.slideRange / 2 && Math.abs(this.offset) <= this.slideRange) {
				this.offset = this.offset > 0 ? this.slideRange : -this.slideRange;
				this.checked = !this.checked;
				if (this.changeListener != null) {
					this.changeListener.onChange(this, this.checked);
				}

				this.invalidate();
				this.offset = 0;
			} else if (this.offset == 0 && this.moveBlocked) {
				// The drag went only in the blocked direction, so the release is swallowed without
				// a click.
				this.offset = 0;
				this.moveBlocked = false;
			} else {
				// No drag happened, so View handles the release, which is where a tap becomes
				// onClick.
				touchBeenHandled = super.onTouchEvent(event);
			}
		}

		return touchBeenHandled;
	}

	public void setChecked(boolean checked) {
		// Changes state and redraws without calling the change listener.
		if (this.checked != checked) {
			this.checked = checked;
			this.invalidate();
		}

	}

	public void setOnChangeListener(OnChangeListener listener) {
		this.changeListener = listener;
	}
}
