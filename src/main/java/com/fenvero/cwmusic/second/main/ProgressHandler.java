/*
 * Moves the activity's progress bar to match the player's position, scaled to the bar's maximum.
 */
package com.fenvero.cwmusic.second.main;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final TestActivity activity;
	
	ProgressHandler(TestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int progress = activity.mediaPlayer.getCurrentPosition();// 获取
																		// 播放进度
		int total = activity.mediaPlayer.getDuration();// 获取 总进度
		long percent;
		if (total > 0) {
			// Example: at 30000 ms of 120000 ms with a maximum of 100, the progress is 25.
			percent = (progress * activity.progressBar.getMax()) / total;
			activity.progressBar.setProgress((int) percent);
		}
	}

}
