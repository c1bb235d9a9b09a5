package com.fenvero.cwmusic.second.tools;

import android.view.View;

import java.io.IOException;

class PlayPauseClickListener implements View.OnClickListener{

  final MyMediaPlayer player;

  PlayPauseClickListener( MyMediaPlayer player) {
    this.player   = player;
  }

  @Override
  public void onClick(View v) {
    if ( player.mediaPlayer != null) {
      // isPaused true means paused. It is inverted after either branch, so it tracks the button
      // label.
      if (MyMediaPlayer.isPaused) {
        // After StopClickListener the player is stopped and must be prepared synchronously before
        // start(). If it cannot read the source, the player stays stopped and paused.
        if (MyMediaPlayer.needsPrepare) {
          try {
            player.mediaPlayer.prepare();
          } catch (IllegalStateException ex) {
            ex.printStackTrace();
          } catch (IOException ex) {
            ex.printStackTrace();
            return;
          }
          MyMediaPlayer.needsPrepare = false;
        }
        player.mediaPlayer.start();
        player.pauseButton.setText("暂停");
      } else {
        player.mediaPlayer.pause();
        player.pauseButton.setText("继续");
      }
      MyMediaPlayer.isPaused = !MyMediaPlayer.isPaused;
    }
  }
}
