/*
 * Image view with the same sizing and centring as ImageView2, using its own copies of the static
 * helpers, plus a pressed look. While a touch is down, its background gets a color-matrix filter;
 * lifting or cancelling resets it to unchanged colors. Touch handling never consumes events by
 * itself; super decides the return value.
 */
package com.fenvero.gui;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

public class TestImageView2 extends ImageView {
	/**
	 * Read at inflation, before applyCenterMatrix switches the view to MATRIX.
	 */
	private ImageView.ScaleType scaleType;
	/**
	 * These are 4 x 5 color matrices in the row-major layout ColorMatrixColorFilter takes. The
	 * normal one is the identity, so it leaves colors as they are.
	 */
	private static final float[] pressedMatrix = new float[] { 2, 0, 0, 0, -50, 
		                                                         0, 2, 0, 0, -50, 
		                                                         0, 0, 2, 0, -50, 
		                                                         0, 0, 0, 5, 0 };
	private static final float[] normalMatrix = new float[] { 1, 0, 0, 0, 0, 
                                                              0, 1, 0, 0, 0, 
                                                              0, 0, 1, 0, 0, 
                                                              0, 0, 0, 1, 0 };

	public TestImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleType = getScaleType();
	}

	/**
	 * Explicit heights are design pixels multiplied by heightScale, and FILL_PARENT reuses the
	 * height from super.onMeasure. Negative results, including -1 from wrapHeight, become 0.
	 * Requires layout params to be set.
	 */
	public static int computeHeight(ImageView view) {
		Context context = view.getContext();
		ViewGroup.LayoutParams params = view.getLayoutParams();

		int height;
		switch (params.height) {
		case ViewGroup.LayoutParams.WRAP_CONTENT:
			height = wrapHeight(view);
			break;
		case ViewGroup.LayoutParams.FILL_PARENT:
			height = view.getMeasuredHeight();
			break;
		default:
			height = (int) (params.height * ScaleUtils.heightScale(context));
			break;
		}
		if (height <= 0) {
			height = 0;
		}

		return height;
	}

	/**
	 * Without an image nothing changes. Example: with CENTER_INSIDE and factors 1.2 and 1.125,
	 * both axes use 1.125. A 160 px tall image in a 200 px view then spans 180 px and is moved
	 * down (200 - 180) / 2 = 10 px.
	 */
	public static void applyCenterMatrix(ImageView view, int parentWidth,
			int parentHeight, ScaleType scaleType) {
		Drawable d = view.getDrawable();
		if (d == null) {
			return;
		}

		// 当前上下文中，图片横向/纵向的缩放比例
		float sx = ScaleUtils.scaledWidthFactor(view.getContext());
		float sy = ScaleUtils.scaledHeightFactor(view.getContext());

		// 按缩放类型统一横纵缩放比例
		if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
			float scale = Math.min(sx, sy);
			sx = scale;
			sy = scale;
		} else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
			float scale = Math.max(sx, sy);
			sx = scale;
			sy = scale;
		}

		view.setScaleType(ImageView.ScaleType.MATRIX);
		Matrix m = view.getImageMatrix();
		m.reset();

		// 可用宽/高减去缩放后图片的宽/高
		float dw = parentWidth - d.getIntrinsicWidth() * sx;
		float dh = parentHeight - d.getIntrinsicHeight() * sy;

		// 水平/垂直居中
		dw /= 2.0f;
		dh /= 2.0f;

		// Scaling comes before translation so the centring offsets stay in view pixels.
		m.postScale(sx, sy);
		m.postTranslate(dw, dh);
		view.setImageMatrix(m);
	}

	public static int computeWidth(ImageView view) {
		Context context = view.getContext();
		ViewGroup.LayoutParams params = view.getLayoutParams();

		int width;
		switch (params.width) {
		case ViewGroup.LayoutParams.WRAP_CONTENT:
			width = wrapWidth(view);
			break;
		case ViewGroup.LayoutParams.FILL_PARENT:
			width = view.getMeasuredWidth();
			break;
		default:
			width = (int) (params.width * ScaleUtils.widthScale(context));
			break;
		}
		if (width <= 0) {
			width = 0;
		}

		return width;
	}

	/**
	 * Takes the larger of the scaled background and image heights; with neither, it returns -1,
	 * which computeHeight clamps to 0.
	 */
	private static int wrapHeight(ImageView view) {
		int px = ScaleUtils.backgroundHeightPx(view);

		// 结果取最大值
		Drawable d = view.getDrawable();
		if (d != null) {
			int h = d.getIntrinsicHeight();
			px = Math.max(px, ScaleUtils.dipToHeightPx(view.getContext(), h));
		}

		return px;
	}

	private static int wrapWidth(ImageView view) {
		int px = ScaleUtils.backgroundWidthPx(view);

		// 结果取最大值
		Drawable d = view.getDrawable();
		if (d != null) {
			int w = d.getIntrinsicWidth();
			px = Math.max(px, ScaleUtils.dipToWidthPx(view.getContext(), w));
		}

		return px;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Must come first so the FILL_PARENT cases can reuse the measured size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = computeWidth(this);
		int height = computeHeight(this);
		applyCenterMatrix(this, width, height, scaleType);
		setMeasuredDimension(width, height);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every case tints the background, so without one the event only goes to super.
		if (getBackground() == null) {
			return super.onTouchEvent(event);
		}
		// ACTION_UP and ACTION_CANCEL both restore the identity filter, so a gesture taken over by
		// a parent does not leave the pressed tint behind. Other actions, such as moves, keep the
		// current filter.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// A new filter object is built on each press from the shared static array.
				this.getBackground().setColorFilter(new ColorMatrixColorFilter(pressedMatrix));
				this.setBackgroundDrawable(this.getBackground());
				break;
			}
			case MotionEvent.ACTION_UP: {
				this.getBackground().setColorFilter(new ColorMatrixColorFilter(normalMatrix));
				this.setBackgroundDrawable(this.getBackground());
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				this.getBackground().setColorFilter(new ColorMatrixColorFilter(normalMatrix));
				this.setBackgroundDrawable(this.getBackground());
				break;
			}
		}
		return super.onTouchEvent(event);
	}
}
