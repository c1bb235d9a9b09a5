package com.fenvero.cwmusic.second.tools;

import android.view.View;

class StopClickListener implements View.OnClickListener {

  final MyMediaPlayer player;

  StopClickListener(MyMediaPlayer player) {
    this.player = player;
  }

  @Override
  public void onClick(View v) {
    if (player.mediaPlayer != null) {
      // A stopped player cannot start again until it is prepared; needsPrepare makes the next
      // resume do that, and isPaused makes the next play/pause tap a resume.
      player.mediaPlayer.stop();
      MyMediaPlayer.needsPrepare = true;
      MyMediaPlayer.isPaused = true;
    }
  }
}
