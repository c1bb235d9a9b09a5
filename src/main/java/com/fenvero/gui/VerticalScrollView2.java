/*
 * Vertical scroller that scales the margins of its child's XML layout params and takes its
 * suggested minimum size from the scaled background when it has one. After ScrollView measures, it
 * replaces an explicit layout width or height with its screen-scaled value.
 */
package com.fenvero.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class VerticalScrollView2 extends ScrollView {
	public VerticalScrollView2(Context context, AttributeSet attrs) {		
		super(context, attrs);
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
		return px < 0 ? super.getSuggestedMinimumHeight() : px;
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		int px = ScaleUtils.backgroundWidthPx(this);
		return px < 0 ? super.getSuggestedMinimumWidth() : px;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Called first so the child is measured and layoutWidthPx has a measured size to keep when
		// the layout size is match_parent or wrap_content.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = ScaleUtils.layoutWidthPx(this);
		int height = ScaleUtils.layoutHeightPx(this);
		this.setMeasuredDimension(width, height);	
	}
}
