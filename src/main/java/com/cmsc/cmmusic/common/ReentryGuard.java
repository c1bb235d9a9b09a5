/*
 * Per-thread flag: mark sets it on the calling thread, and consumeMark reports whether it was set
 * there, clearing it either way.
 */
package com.cmsc.cmmusic.common;

final class ReentryGuard {

	private static final ThreadLocal threadMarker;

	private static Object marker;

	static {
		threadMarker = new ThreadLocal();
		marker = new Object();
	}

	static void mark() {
		threadMarker.set(marker);
	}

	static boolean consumeMark() {
		boolean flag = marker == threadMarker.get();
		threadMarker.remove();
		return flag;
	}

}
