/*
 * Moves the progress bar to the playback position as a share of duration, e.g. max 100, 30000 of
 * 120000 ms gives 25.
 */
package com.fenvero.cwmusic.second.main;

import android.os.Handler;
import android.os.Message;

class ProgressPollHandler extends Handler {
	final MusicPlayerController controller;

	ProgressPollHandler(MusicPlayerController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		int position = controller.mediaPlayer.getCurrentPosition();
		int duration = controller.mediaPlayer.getDuration();
		// Skips updates while the duration is unknown and avoids dividing by zero.
		if (duration > 0) {
			long pos = controller.progressBar.getMax() * position / duration;
			controller.progressBar.setProgress((int) pos);
		}
	}
}
