package com.fenvero.cwmusic.second.main;

import android.view.View;

class StopListener implements View.OnClickListener {

  final MusicPlayerController activity;

  StopListener(MusicPlayerController activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.mediaPlayer != null) {
      // Leaves the player stopped. The flags make the next pause tap a resume that prepares it
      // first.
      activity.mediaPlayer.stop();
      MusicPlayerController.needsPrepare = true;
      MusicPlayerController.paused = true;
    }
  }
}
