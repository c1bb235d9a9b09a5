/*
 * Counts frames over windows of about one second of summed frame time, and draws the last window's
 * count, minimum and maximum through the `TextDrawer` singleton.
 */
package com.fenvero.frame3d.ui;

import com.a.a.m;
import com.fenvero.frame3d.config.GameConfig;

public class FpsCounter {
	private int frameCount;
	private long frameTimeSum;
	private int lastFps;
	private int minFps;
	private int maxFps;

	private StringBuffer fpsText = new StringBuffer(16);
	private StringBuffer minText = new StringBuffer(16);
	private StringBuffer maxText = new StringBuffer(16);
	private int lastMinFps;
	private int lastMaxFps;

	public FpsCounter() {
		fpsText.append("FPS: ");
		minText.append("FPS_MIN: ");
		maxText.append("FPS_MAX: ");
	}

	/**
	 * Each nonzero frame gives a rate of 1000 / `frameTime` (16 gives 62). The frame that pushes
	 * the sum to 1000 falls into the next window: with steady 17s, the 59th call reaches 1003,
	 * publishes 58 and leaves `frameCount` at 1.
	 */
	public void onFrameTime(long frameTime) {
		frameTimeSum += frameTime;
		if (frameTime != 0) {
			int fps = (int) (1000 / frameTime);
			if (minFps == 0) {
				minFps = fps;
			} else {
				minFps = minFps > fps ? fps : minFps;
			}
			maxFps = maxFps < fps ? fps : maxFps;
		}
		if (frameTimeSum >= 1000) {

			frameTimeSum = 0;
			lastFps = frameCount;
			frameCount = 0;
			lastMinFps = minFps;
			lastMaxFps = maxFps;
			minFps = 0;
			maxFps = 0;
		}

		frameCount++;
	}

	public void draw(m frameBuffer) {

		// `StringBuffer` clamps the end index to the length, so this drops the old number and
		// keeps the 5-character prefix; the other two keep 9.
		fpsText.delete(5, 15);
		fpsText.append(lastFps);
		TextDrawer.getInstance().drawText(fpsText, frameBuffer.d() / 2,
				frameBuffer.e() - 5, 255, GameConfig.textColor);

		minText.delete(9, 15);
		minText.append(lastMinFps);
		TextDrawer.getInstance().drawText(minText, frameBuffer.d() / 2,
				frameBuffer.e() - 20, 255, GameConfig.textColor);

		maxText.delete(9, 15);
		maxText.append(lastMaxFps);
		TextDrawer.getInstance().drawText(maxText, frameBuffer.d() / 2,
				frameBuffer.e() - 40, 255, GameConfig.textColor);
	}
}
