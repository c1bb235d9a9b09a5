/*
 * Scales the playback position into the progress bar's range on the main thread.
 */
package com.fenvero.cwmusic.second.tools;

import android.os.Handler;
import android.os.Message;

class ProgressUpdateHandler extends Handler {

  final MyMediaPlayer player;

  ProgressUpdateHandler(MyMediaPlayer player) {
    this.player = player;
  }

  @Override
  public void handleMessage(Message msg) {
    int position = player.mediaPlayer.getCurrentPosition();
    int duration = player.mediaPlayer.getDuration();
    if (duration > 0) {
      // For example, with max 100 and position 30000 of 120000 ms, the progress is 25.
      long pos = player.progressBar.getMax() * position / duration;
      player.progressBar.setProgress((int) pos);
    }
  }
}
