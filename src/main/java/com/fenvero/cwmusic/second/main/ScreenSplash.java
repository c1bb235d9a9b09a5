/*
 * Shows a SplashView and starts SplashLoader on a separate thread; scheduleSplashEnd queues
 * OpenMusicListRunnable to run 2000 ms later.
 */
package com.fenvero.cwmusic.second.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.fenvero.cwmusic.second.progress.ProgressHandler;

public class ScreenSplash extends Activity
{

    private ProgressHandler progressHandler = new ProgressHandler();
	SplashHandler splashController = new SplashHandler(this);
	

	
    /**
     * new Handler() attaches to the calling thread's looper, so the caller needs one, as the main
     * thread has.
     */
    final void scheduleSplashEnd()
    {
        (new Handler()).postDelayed(new OpenMusicListRunnable(this), 2000L);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
       
        // The title bar has to be turned off before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SplashView splashview = new SplashView(this, this);
        setContentView(splashview);
        (new Thread(new SplashLoader(this))).start();
    }
}
