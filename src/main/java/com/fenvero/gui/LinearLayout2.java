/*
 * Linear layout that scales what comes from XML to the screen: child margins when their params are
 * generated, the suggested minimum size from the background, and an explicit own width or height
 * after LinearLayout has measured.
 */
package com.fenvero.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 按屏幕缩放比例调整子视图边距和自身尺寸，
 * 高度和宽度单位为px。
 */

public class LinearLayout2 extends LinearLayout {
	public LinearLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		LayoutParams params = super.generateLayoutParams(attrs);
		ScaleUtils.scaleMargins(getContext(), params);
		return params;
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		int h = ScaleUtils.backgroundHeightPx(this);
		return h < 0 ? super.getSuggestedMinimumHeight() : h;
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		int w = ScaleUtils.backgroundWidthPx(this);
		return w < 0 ? super.getSuggestedMinimumWidth() : w;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured against the parent's specs here; only this view's own measured
		// size is replaced afterwards.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = ScaleUtils.layoutWidthPx(this);
		int height = ScaleUtils.layoutHeightPx(this);
		this.setMeasuredDimension(width, height);
	}
}
