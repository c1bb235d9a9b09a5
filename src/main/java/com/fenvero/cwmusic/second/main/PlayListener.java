/*
 * Play button handler that starts or resumes the controller's existing MediaPlayer without
 * choosing a track.
 */
package com.fenvero.cwmusic.second.main;

import android.view.View;

class PlayListener implements View.OnClickListener {
	final MusicPlayerController controller;

	PlayListener(MusicPlayerController controller){
		this.controller = controller;
	}
	public void onClick(View v) {
		controller.mediaPlayer.start();
	}
}
