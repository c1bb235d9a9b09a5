/*
 * Starts the activity's media player on each play tap and leaves the shared paused flag unchanged.
 */
package com.fenvero.cwmusic.second.main;

import android.view.View;
import android.view.View.OnClickListener;

//播放歌曲的监听事件
class PlayClickListener implements OnClickListener {

	final TestActivity activity;
	PlayClickListener(TestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.mediaPlayer.start();
	}
}
