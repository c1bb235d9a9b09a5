package com.fenvero.frame3d.config;

/**
 * Whether the 3D window may be moved and resized.
 */
public class TouchConfig {
	private final boolean movable;
	private final boolean resizable;

	public TouchConfig(boolean movable, boolean resizable) {
		this.movable = movable;
		this.resizable = resizable;
	}

	public boolean isMovable() {
		return movable;
	}

	public boolean isResizable() {
		return resizable;
	}
}
