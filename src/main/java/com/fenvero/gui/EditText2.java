/*
 * Sizes an edit field from its background drawable: the intrinsic size times the screen's scaled
 * factors, or the layout params when the drawable has no intrinsic size. It also rescales the text
 * on each measure. Measuring without a background throws.
 */
package com.fenvero.gui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

public class EditText2 extends EditText {
	private float baseTextSize;

	public EditText2(Context context, AttributeSet attrs) {
		super(context, attrs);	
		// Pixel text size captured once at construction, so rescaling in onMeasure starts from the
		// same base every pass rather than growing each time.
		baseTextSize = getTextSize();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable background = getBackground();
		if (background == null) {
			throw new RuntimeException("EditText2 必须设置background!");
		}		
		
		Context context = getContext();
		float scaleX = ScaleUtils.scaledWidthFactor(context);
		float scaleY = ScaleUtils.scaledHeightFactor(context);
		// Example: a 200 px wide background with a scaled width factor of 1.2 measures 240 px; the
		// cast drops any fraction.
		int width = (int) (background.getIntrinsicWidth() * scaleX);
		int height = (int) (background.getIntrinsicHeight() * scaleY);
		// 背景没有固有尺寸时（如纯色），改用布局参数
		if (background.getIntrinsicWidth() == -1 || background.getIntrinsicHeight() == -1) {
			width = ScaleUtils.layoutWidthPx(this);
			height = ScaleUtils.layoutHeightPx(this);
		}
		// The size follows the background's intrinsic size times the screen factors, or the layout
		// params; the parent's measure specs are ignored.
		setMeasuredDimension(width, height);
		float scale = (ScaleUtils.widthScale(context) + ScaleUtils.heightScale(context)) / 2;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * baseTextSize);
	}
}
