/*
 * Sizes a button from its background drawable rather than from its text. The background's
 * intrinsic size is multiplied by the screen's scaled factors, with the layout params used when
 * the drawable has no intrinsic size. The text size is rescaled on every measure pass. Measuring
 * without a background throws.
 */
package com.fenvero.gui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/*
 * 使用需要在XML文件中指定background属性
 * 自适应背景图片的宽/高
 */

public class Button2 extends Button {
	private float baseTextSize;
	
	public Button2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Pixel text size read once at inflation, so each measure pass scales from the same base
		// instead of compounding on a size it already set.
		baseTextSize = getTextSize();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable background = getBackground();
		if (background == null) {
			throw new RuntimeException("Button2 必须设置background!");
		}		
		
		Context context = getContext();
		float scaleX = ScaleUtils.scaledWidthFactor(context);
		float scaleY = ScaleUtils.scaledHeightFactor(context);		
		int width = (int) (background.getIntrinsicWidth() * scaleX);
		int height = (int) (background.getIntrinsicHeight() * scaleY);
		// 背景没有固有尺寸时（如纯色），改用布局参数
		if (background.getIntrinsicWidth() == -1 || background.getIntrinsicHeight() == -1) {
			width = ScaleUtils.layoutWidthPx(this);
			height = ScaleUtils.layoutHeightPx(this);
		}
		
		setMeasuredDimension(width, height);
		// Average of the width and height scales: 1.6 and 1.5 give 1.55, so a base of 20 px
		// becomes 31 px.
		float scale = (ScaleUtils.widthScale(context) + ScaleUtils.heightScale(context)) / 2;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * baseTextSize);
	}
}
