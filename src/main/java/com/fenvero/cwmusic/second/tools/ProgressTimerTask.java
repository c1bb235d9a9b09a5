/*
 * Timer tick that requests a progress redraw only while the player is playing, so a paused bar
 * stays still.
 */
package com.fenvero.cwmusic.second.tools;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

  final MyMediaPlayer player;

  ProgressTimerTask(MyMediaPlayer player) {
    this.player = player;
  }

  @Override
  public void run() {
    if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
      player.progressHandler.sendEmptyMessage(0);
    }
  }
}
