/*
 * Called on the main looper after `WindowHandlerCallback` applies a layout update.
 */
package com.fenvero.frame3d.ui;

public interface LayoutListener {
	void onLayoutUpdated();
}
