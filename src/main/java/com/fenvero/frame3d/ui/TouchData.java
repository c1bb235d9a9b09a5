/*
 * Follows one touch gesture in raw screen coordinates, keeping the down, up, latest and previous
 * move points plus a state that `WindowController` reads. Call `reset` between gestures:
 * `ACTION_DOWN` does not restore the -1 sentinel in `prevPoint`, so the first move's delta would
 * otherwise start from the previous gesture.
 */
package com.fenvero.frame3d.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.fenvero.frame3d.util.Frame3dLog;
import com.fenvero.frame3d.display.ScreenMetrics;

public class TouchData {
	private TouchState state = TouchState.NONE;
	private PointF downPoint = new PointF();
	private PointF lastPoint = new PointF();
	private PointF prevPoint = new PointF(-1, -1);
	private PointF upPoint = new PointF();

	public TouchState getState() {
		return state;
	}

	public void onTouchEvent(MotionEvent me) {
		final float x = me.getRawX();
		final float y = me.getRawY();

		switch (me.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downPoint.x = x;
			downPoint.y = y;
			state = TouchState.DOWN;
			Frame3dLog.debug("TouchData: touch down, " + downPoint.x + ", " + downPoint.y);
			break;

		// On the first move `prevPoint` still holds -1, so it takes the current point and the
		// delta is zero; after that each move shifts `lastPoint` into `prevPoint`.
		case MotionEvent.ACTION_MOVE:
			state = TouchState.MOVE;
			if (prevPoint.x == -1) {
				prevPoint.x = x;
				prevPoint.y = y;
			} else {
				prevPoint.x = lastPoint.x;
				prevPoint.y = lastPoint.y;
			}
			lastPoint.x = x;
			lastPoint.y = y;
			break;
		case MotionEvent.ACTION_UP:
			state = TouchState.UP;
			upPoint.x = x;
			upPoint.y = y;
			Frame3dLog.debug("TouchData: touch up, " + upPoint.x + ", " + upPoint.y);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			Frame3dLog.debug("TouchData: muilt touch");
			state = TouchState.MULIT_TOUCH;
			break;

		// `ACTION_POINTER_UP`, `ACTION_CANCEL` and other actions leave the state unchanged.
		default:
			break;
		}
	}

	public void reset() {
		prevPoint.x = -1;
		prevPoint.y = -1;
		lastPoint.x = 0;
		lastPoint.y = 0;

		downPoint.x = 0;
		downPoint.y = 0;
		state = TouchState.NONE;
		upPoint.x = 0;
		upPoint.y = 0;
	}

	public float getDeltaX() {
		return lastPoint.x - prevPoint.x;
	}

	public float getDeltaY() {
		return lastPoint.y - prevPoint.y;
	}

	public ScreenMetrics getDisplay() {
		return ScreenMetrics.getInstance();
	}

	private float getDragThreshold() {
		return 6 * getDisplay().getDensity();
	}

	/**
	 * True only in the MOVE state when the straight distance from the down point exceeds 6 *
	 * density. At density 2 the limit is 12, so an offset of (9, 9), about 12.7, counts.
	 */
	public boolean isDragging() {
		return state == TouchState.MOVE
				&& (float) Math.sqrt((downPoint.x - lastPoint.x)
						* (downPoint.x - lastPoint.x)
						+ (downPoint.y - lastPoint.y)
						* (downPoint.y - lastPoint.y)) > getDragThreshold();
	}

	public boolean isMultiTouch() {
		return state == TouchState.MULIT_TOUCH;
	}

	public boolean isTouchUp() {
		return state == TouchState.UP;
	}
}
