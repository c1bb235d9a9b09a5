/*
 * Frame layout for a fixed design resolution. Child margins are scaled when their layout params
 * are created from XML, and the suggested minimum size follows the scaled background. After the
 * normal measure pass, an explicit layout width or height replaces the measured one after scaling.
 */
package com.fenvero.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayout2 extends FrameLayout {
	public FrameLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FrameLayout2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**************************************************
	 * 按屏幕缩放比例调整子视图的边距
	 **************************************************/
	@Override
	public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		LayoutParams params = super.generateLayoutParams(attrs);
		ScaleUtils.scaleMargins(getContext(), params);		
		return params;
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		int px = ScaleUtils.backgroundHeightPx(this);
		// A negative result means there is no background, so the platform default is kept.
		return px < 0 ? super.getSuggestedMinimumHeight() : px;
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		int px = ScaleUtils.backgroundWidthPx(this);
		return px < 0 ? super.getSuggestedMinimumWidth() : px;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Must run first: it measures the children and sets the measured size that layoutWidthPx
		// keeps for match_parent and wrap_content.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = ScaleUtils.layoutWidthPx(this);
		int height = ScaleUtils.layoutHeightPx(this);
		this.setMeasuredDimension(width, height);
	}
}
