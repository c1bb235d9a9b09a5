package com.fenvero.frame3d.components;

import android.view.MotionEvent;

/**
 * Scene lifecycle that the engine calls.
 */
public interface SceneComponent {
	void init();

	void onResize(int width, int height);

	boolean onTouchEvent(MotionEvent event);

	void pause();

	void resume();

	void onDestroy();
}
