/*
 * Handles the previous-song button on MusicPlayerController: it stops the current song and asks
 * the controller to play the previous one.
 */
package com.fenvero.cwmusic.second.main;

import android.view.View;
import android.view.View.OnClickListener;

/** 上一首的监听事件: 停止当前歌曲, 播放上一首 */
class PrevClickListener implements OnClickListener {

	final MusicPlayerController playerScreen;

	PrevClickListener(MusicPlayerController playerScreen) {
		this.playerScreen = playerScreen;
	}

	// 点击触发的事件
	@Override
	public void onClick(View v) {
		if (playerScreen.mediaPlayer != null) {
			// 停止播放歌曲
			playerScreen.mediaPlayer.stop();
			// Marks that the stopped player must be prepared again before it can start.
			MusicPlayerController.needsPrepare = true;
			playerScreen.playPrevious();
		}
	}
}
