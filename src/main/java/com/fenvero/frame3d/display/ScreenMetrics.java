package com.fenvero.frame3d.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen metrics in px and the display density, read live from the system.
 */
public final class ScreenMetrics {
	private static final ScreenMetrics instance = new ScreenMetrics();

	public static ScreenMetrics getInstance() {
		return instance;
	}

	private DisplayMetrics metrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	public float getDensity() {
		return metrics().density;
	}

	public int getScreenWidth() {
		return metrics().widthPixels;
	}

	public int getScreenHeight() {
		return metrics().heightPixels;
	}
}
