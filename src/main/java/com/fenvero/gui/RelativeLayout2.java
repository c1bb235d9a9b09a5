/*
 * Relative layout for a design resolution. Margins of children inflated from XML are scaled by the
 * width and height factors, and the suggested minimum size is the scaled background. An explicit
 * layout size replaces the measured one after scaling.
 */
package com.fenvero.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayout2 extends RelativeLayout {
	public RelativeLayout2(Context context) {
		super(context);
	}

	public RelativeLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayout2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**************************************************
	 * 按屏幕缩放比例调整子视图的边距
	 **************************************************/
	@Override
	public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		LayoutParams params = super.generateLayoutParams(attrs);
		// Only params built from XML attributes pass through this method; params made in code and
		// passed to addView keep their margins as given.
		ScaleUtils.scaleMargins(getContext(), params);
		return params;
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		int px = ScaleUtils.backgroundHeightPx(this);
		return px < 0 ? super.getSuggestedMinimumHeight() : px;
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		int px = ScaleUtils.backgroundWidthPx(this);
		return px < 0 ? super.getSuggestedMinimumWidth() : px;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs first so a measured size exists for layout sizes that are not explicit.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = ScaleUtils.layoutWidthPx(this);
		int height = ScaleUtils.layoutHeightPx(this);
		this.setMeasuredDimension(width, height);
	}
}
