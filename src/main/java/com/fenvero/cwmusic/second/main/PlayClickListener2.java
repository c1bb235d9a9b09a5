package com.fenvero.cwmusic.second.main;

import android.view.View;

class PlayClickListener2 implements View.OnClickListener {
	final MusicPlayerController controller;

	PlayClickListener2(MusicPlayerController controller){
		this.controller = controller;
	}
	public void onClick(View v) {
		// Starts the current track from the player's present state and does not change the track.
		controller.mediaPlayer.start();
	}
}
