/*
 * When the player is prepared, hides the progress bar and starts the view's own ring player, which
 * it reaches through the task's parent.
 */
package com.cmsc.cmmusic.common;

import android.media.MediaPlayer;

class RingPreparedListener implements MediaPlayer.OnPreparedListener {
	final BackgroundMusicTask parent;

	RingPreparedListener(BackgroundMusicTask task) {
		this.parent = task;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// 铃音播放前隐藏进度条
		OrderOwnRingView.mCurActivity.hideProgressBar();
		parent.parent.ownRingView.ownRingListenMediaPlayer.start();
	}

}
