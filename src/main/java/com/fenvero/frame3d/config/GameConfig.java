package com.fenvero.frame3d.config;

import com.a.a.au;

/**
 * Global switches.
 */
public final class GameConfig {
	/** Touch picking of 3D objects. */
	public static boolean pickEnabled = true;
	/** HUD text colour. */
	public static au textColor = new au(255, 255, 255);
}
