/*
 * Image view sized for a design resolution. Measuring turns the layout params into screen pixels,
 * with wrap_content taking the larger of the scaled background and the scaled image. It then
 * switches the image to a matrix that scales and centres it. The static helpers are shared with
 * ImageButton2, and setNewX/setNewY place the view by design coordinates.
 */
package com.fenvero.gui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/*
 * 使用需要在XML文件中指定background和/或src
 * 自适应图片的宽/高
 */

public class ImageView2 extends ImageView {
	/**
	 * Scale type read at inflation, before applyCenterMatrix overwrites it with MATRIX. It stays
	 * null with the Context-only constructor, and then neither axis scale is unified.
	 */
	private ImageView.ScaleType scaleType;

	/**
	 * These initialisers run after the super constructor returns, so both flags start true
	 * whatever the XML says and change only through the setters below.
	 */
	private boolean enabled = true;

	private boolean clickable = true;

	public ImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleType = getScaleType();
	}

	public ImageView2(Context context) {
		super(context);
	}

	/**
	 * Does nothing without an image. CENTER_INSIDE uses the smaller factor and CENTER_CROP the
	 * larger; any other type scales each axis separately. Example: factors 1.2 and 1.125 with
	 * CENTER_CROP give 1.2 on both axes, so a 200 px wide image in a 300 px view spans 240 px and
	 * is shifted (300 - 240) / 2 = 30 px.
	 */
	public static void applyCenterMatrix(ImageView view, int parentWidth, int parentHeight, ScaleType scaleType) {
		Drawable d = view.getDrawable();
		if (d == null) {
			return;
		}

		// 当前上下文中，图片横向/纵向的缩放比例
		float scaleX = ScaleUtils.scaledWidthFactor(view.getContext());
		float scaleY = ScaleUtils.scaledHeightFactor(view.getContext());

		// 按缩放类型统一横纵缩放比例
		if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
			float scale = Math.min(scaleX, scaleY);
			scaleX = scale;
			scaleY = scale;
		} else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
			float scale = Math.max(scaleX, scaleY);
			scaleX = scale;
			scaleY = scale;
		}

		// The image matrix set below only takes effect for drawing when the scale type is MATRIX.
		view.setScaleType(ImageView.ScaleType.MATRIX);
		Matrix m = view.getImageMatrix();
		m.reset();

		// 可用宽/高减去缩放后图片的宽/高
		float dw = parentWidth - d.getIntrinsicWidth() * scaleX;
		float dh = parentHeight - d.getIntrinsicHeight() * scaleY;

		// 水平/垂直居中
		dw /= 2.0f;
		dh /= 2.0f;

		// Scale is applied before translation, so the offsets stay in view pixels and are not
		// scaled again. When the image is larger than the view, the offset is negative, which
		// centres it by cropping both sides.
		m.postScale(scaleX, scaleY);
		m.postTranslate(dw, dh);
		view.setImageMatrix(m);
	}

	/**
	 * Requires layout params, and for FILL_PARENT it needs a prior super.onMeasure because the
	 * measured width is reused. An explicit width is taken as design pixels: 100 on a 1280 px wide
	 * screen gives 160. Negative results are clamped to 0.
	 */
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
	 * backgroundHeightPx is -1 without a background, so the image's height wins. With neither a
	 * background nor an image, -1 is returned and computeHeight clamps it to 0.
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

	public boolean getClickable() {
		return this.clickable;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs first so the FILL_PARENT cases can reuse the measured width and height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = computeWidth(this);
		int height = computeHeight(this);
		applyCenterMatrix(this, width, height, scaleType);
		setMeasuredDimension(width, height);
	}

	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
		this.clickable = clickable;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.enabled = enabled;
	}

	/**
	 * x is in design pixels; for example, 400 on a 1280 px wide screen puts the view at 640.
	 */
	public void setNewX(float x) {
		this.setX(x * ScaleUtils.widthScale(this.getContext()));
	}

	public void setNewY(float y) {
		this.setY(y * ScaleUtils.heightScale(this.getContext()));
	}
}
