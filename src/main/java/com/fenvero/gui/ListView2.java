package com.fenvero.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ListView2 extends ListView {

	private boolean touchable = true;

	public ListView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Explicit layout width and height are taken as design pixels and scaled to the screen;
		// match_parent and wrap_content keep the measured size.
		this.setMeasuredDimension(ScaleUtils.layoutWidthPx(this), ScaleUtils.layoutHeightPx(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When touch is off, events are not consumed, so they pass on to the views underneath.
		if (!touchable) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}
}
