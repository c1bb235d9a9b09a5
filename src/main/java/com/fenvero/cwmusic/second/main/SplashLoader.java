package com.fenvero.cwmusic.second.main;

import com.cmsc.cmmusic.init.InitCmmInterface;

/**
 * Runs the music SDK's initialisation off the UI thread and hands its result to the splash as
 * message 0; a null result tells SplashHandler that the initialisation failed.
 */
class SplashLoader implements Runnable {

	final ScreenSplash splash;

	SplashLoader(ScreenSplash splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		Object result = null;
		try {
			result = InitCmmInterface.initCmmEnv(splash);
		} catch (Exception e) {
			e.printStackTrace();
		}
		splash.splashController.obtainMessage(0, result).sendToTarget();
	}
}
