package com.fenvero.cwmusic.second.main;

import android.view.View;
import android.view.View.OnClickListener;

//停止歌曲的监听事件
class StopClickListener implements OnClickListener {

	final TestActivity activity;
	StopClickListener(TestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.mediaPlayer != null) {
			// The stopped flag makes the next resume from the pause button prepare the player
			// first, and the paused flag makes the next tap of that button a resume.
			activity.mediaPlayer.stop();
			// 播放停止
			TestActivity.stopped = true;
			TestActivity.paused = true;
		}
	}
}
