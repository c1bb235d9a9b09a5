/*
 * Text view whose text size follows the screen. The size read at inflation is multiplied on every
 * measure by the average of the width and height scales. Its suggested minimum size is the scaled
 * background when there is one, and setNewX/setNewY place it by design coordinates.
 */
package com.fenvero.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class TextView2 extends TextView {
	// 标准文本尺寸
	private float baseTextSize;
	
	public TextView2(Context context, AttributeSet attrs) {
		super(context, attrs);	
		baseTextSize = getTextSize();
	}

	/**************************************************
	 * 最小宽/高取缩放后的背景图片尺寸
	 **************************************************/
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
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: scales of 1.6 and 1.5 average 1.55, so a 20 px base becomes 31 px. Using
		// baseTextSize rather than the current size keeps repeated passes from compounding.
		float scale = (ScaleUtils.widthScale(getContext()) + 
				       ScaleUtils.heightScale(getContext())) / 2;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * baseTextSize);
	}
	
	public void setNewX(float x) {
		this.setX(x * ScaleUtils.widthScale(this.getContext()));
	}
	
	public void setNewY(float y) {
		this.setY(y * ScaleUtils.heightScale(this.getContext()));
	}
}
