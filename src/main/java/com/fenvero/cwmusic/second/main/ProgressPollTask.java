/*
 * Timer task that, while the player exists and is playing, sends an empty message 0 so the
 * progress bar updates on progressHandler's thread.
 */
package com.fenvero.cwmusic.second.main;

import java.util.TimerTask;

class ProgressPollTask extends TimerTask {
	final MusicPlayerController controller;

	ProgressPollTask(MusicPlayerController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if ((controller.mediaPlayer != null)
				&& controller.mediaPlayer.isPlaying()) {

			controller.progressHandler.sendEmptyMessage(0);

		}

	}
}
