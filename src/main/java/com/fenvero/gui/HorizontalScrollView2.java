/*
 * Horizontal scroller that scales the margins of a child read from XML and takes its suggested
 * minimum size from the scaled background. After the normal measure, it swaps an explicit layout
 * size for its screen-scaled value.
 */
package com.fenvero.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public class HorizontalScrollView2 extends HorizontalScrollView {
	public HorizontalScrollView2(Context context, AttributeSet attrs) {		
		super(context, attrs);
	}	
	
	/**************************************************
	 * 按屏幕缩放比例调整子视图的边距
	 **************************************************/
	@Override
	public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// LayoutParams here resolves to FrameLayout.LayoutParams, whose margins are scaled in
		// place before being returned.
		LayoutParams params = super.generateLayoutParams(attrs);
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
		// Runs first so the child is measured and a measured size exists for layoutWidthPx to keep
		// when the layout size is not explicit.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = ScaleUtils.layoutWidthPx(this);
		int height = ScaleUtils.layoutHeightPx(this);
		this.setMeasuredDimension(width, height);	
	}	
}
