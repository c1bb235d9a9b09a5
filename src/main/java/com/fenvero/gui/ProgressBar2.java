/*
 * Progress bar whose measured size becomes the screen-scaled layout width or height when that is
 * given explicitly; otherwise it stays what ProgressBar measured.
 */
package com.fenvero.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBar2 extends ProgressBar {

	public ProgressBar2(Context context) {
		super(context);
	}

	public ProgressBar2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: a layout width of 200 on a 1280 px wide screen gives 320.
		int width = ScaleUtils.layoutWidthPx(this);
		int height = ScaleUtils.layoutHeightPx(this);
		this.setMeasuredDimension(width, height);
	}

}
