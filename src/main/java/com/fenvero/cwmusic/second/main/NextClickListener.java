/*
 * Next button handler: while the player is not released, stops it, sets needsPrepare and advances
 * to the following track with wrap-around.
 */
package com.fenvero.cwmusic.second.main;

import android.view.View;

class NextClickListener implements View.OnClickListener{

	final MusicPlayerController controller;

	NextClickListener(MusicPlayerController controller){
		this.controller = controller;
	}
	@Override
	public void onClick(View v) {
		if (controller.mediaPlayer != null) {
			controller.mediaPlayer.stop();
			controller.needsPrepare = true;
			controller.playNext();
		}
	}
}
