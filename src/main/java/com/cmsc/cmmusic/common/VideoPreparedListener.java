/*
 * When the MediaPlayer finishes preparing, hides the activity's progress bar and starts the stored
 * video view, so the bar stays up until playback can begin.
 */
package com.cmsc.cmmusic.common;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener{
	final CMMusicActivity activity;
	private final MyVideoView videoView;
	VideoPreparedListener(CMMusicActivity activity, MyVideoView videoView){
		this.activity = activity;
		this.videoView = videoView;
	}
	@Override
		public void onPrepared(MediaPlayer mp) {
			activity.hideProgressBar();
			videoView.start();
		}

}
