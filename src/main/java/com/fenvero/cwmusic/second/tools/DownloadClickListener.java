/*
 * Stores the click time, which PlayerHandler measures its 5000 ms window from, then requests the
 * URL for the current song.
 */
package com.fenvero.cwmusic.second.tools;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

  final MyMediaPlayer player;

  DownloadClickListener(MyMediaPlayer player) {
    this.player = player;
  }

  @Override
  public void onClick(View v) {
    player.lastRequestTime = System.currentTimeMillis();
    player.requestSongUrl(player.songIndex);
  }
}
