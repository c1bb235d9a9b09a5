package com.fenvero.frame3d.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Global touch listener: gets the touches that the scene did not consume.
 */
public interface GestureListener {
	boolean onTouch(MotionEvent event, View target);

	/** Called when the scene that got it is torn down. */
	void release();
}
