/*
 * A plain view whose background is the splash drawable; it holds a reference to its splash screen.
 */
package com.fenvero.cwmusic.second.main;

import android.content.Context;
import android.view.View;

class SplashView extends View {

	final ScreenSplash splash;

	SplashView(ScreenSplash splash, Context context) {
		super(context);
		this.splash = splash;
		this.setBackgroundResource(R.drawable.splash);
	}

}
