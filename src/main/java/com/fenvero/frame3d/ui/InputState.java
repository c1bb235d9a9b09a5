/*
 * Static input objects shared app-wide. `setHandler` creates the gesture manager once, and `clear`
 * drops all three so the next `setHandler` builds a new one.
 */
package com.fenvero.frame3d.ui;

import android.os.Handler;

import com.fenvero.frame3d.manager.GestureManager;
import com.fenvero.frame3d.gesture.GestureListener;

public final class InputState {
	/** 全局手势监听 */
	public static GestureManager gestureDetector;
	/** 全局接口 */
	public static GestureListener touchListener;
	public static Handler handler;

	public static void clear() {
		gestureDetector = null;
		handler = null;
		touchListener = null;
	}

	public static void setHandler(Handler handler) {
		InputState.handler = handler;
		if (gestureDetector == null) {
			gestureDetector = new GestureManager();
		}
	}
}
