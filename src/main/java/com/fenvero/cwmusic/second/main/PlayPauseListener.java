package com.fenvero.cwmusic.second.main;

import android.view.View;

import java.io.IOException;

/**
 * Toggles playback. The static paused flag is true while paused and is inverted after each
 * click, whichever branch ran.
 */
class PlayPauseListener implements View.OnClickListener {

  final MusicPlayerController controller;

  PlayPauseListener(MusicPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    if (controller.mediaPlayer != null) {
      if (MusicPlayerController.paused) {
        // A player stopped by StopListener has to be prepared again before start() is allowed. If
        // it cannot read the source, it stays stopped and paused; a state error means it was not
        // stopped (next and previous set the flag too), so start() goes on.
        if (MusicPlayerController.needsPrepare) {
          try {
            controller.mediaPlayer.prepare();
          } catch (IllegalStateException ex) {
            ex.printStackTrace();
          } catch (IOException ex) {
            ex.printStackTrace();
            return;
          }
          MusicPlayerController.needsPrepare = false;
        }
        controller.mediaPlayer.start();
        controller.pauseView.setBackgroundResource(R.drawable.player_pause);
      } else {
        controller.mediaPlayer.pause();
        controller.pauseView.setBackgroundResource(R.drawable.player_play);
      }
      MusicPlayerController.paused = !MusicPlayerController.paused;
    }
  }
}
