package com.fenvero.frame3d.components;

import com.a.a.bg;
import com.a.a.m;

/**
 * Per-frame update that the engine calls: tick first, then onFrame.
 */
public interface FrameUpdatable {
	void tick(long time);

	void onFrame(bg world, m frameBuffer, long time);
}
