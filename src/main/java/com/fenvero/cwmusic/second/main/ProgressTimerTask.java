/*
 * Runs on the Timer thread and, while the player is playing, asks progressHandler to update the
 * bar on the handler's own thread.
 */
package com.fenvero.cwmusic.second.main;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

	final TestActivity activity;
	
	ProgressTimerTask(TestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.mediaPlayer != null) {
			if (activity.mediaPlayer.isPlaying()) {
				activity.progressHandler.sendEmptyMessage(0);
			}
		}
	}
}
