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
		// The size follows only the background's intrinsic size times the screen factors; the
		// parent's measure specs are ignored.
		setMeasuredDimension((int) (background.getIntrinsicWidth() * scaleX),
				(int) (background.getIntrinsicHeight() * scaleY));
		float scale = (ScaleUtils.widthScale(context) + ScaleUtils.heightScale(context)) / 2;
		// Rescaled from the constructor value each pass, so the result is always base times the
		// mean of both screen ratios.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * baseTextSize);
	}
}
