/*
 * Sleeps; an interruption ends the sleep early and is not passed to the caller.
 */
package com.fenvero.frame3d.ui;

public class ThreadUtils {
	public static void sleep(final long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException ex) {
		}
	}
}
