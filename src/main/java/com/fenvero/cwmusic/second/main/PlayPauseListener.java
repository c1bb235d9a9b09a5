package com.fenvero.cwmusic.second.main;

import android.view.View;

import java.io.IOException;

/**
 * Toggles playback. The static paused flag is true while paused and is inverted after each
 * click, whichever branch ran.
 */
class PlayPauseListener implements View.OnClickListener {

  final MusicPlayerController activity;

  PlayPauseListener(MusicPlayerController activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.mediaPlayer != null) {
      if (MusicPlayerController.paused) {
        // A player stopped by StopListener has to be prepared again before start() is allowed. If
        // it cannot read the source, it stays stopped and paused; a state error means it was not
        // stopped (next and previous set the flag too), so start() goes on.
        if (MusicPlayerController.needsPrepare) {
          try {
            activity.mediaPlayer.prepare();
          } catch (IllegalStateException ex) {
            ex.printStackTrace();
          } catch (IOException ex) {
            ex.printStackTrace();
            return;
          }
          MusicPlayerController.needsPrepare = false;
        }
        activity.mediaPlayer.start();
        activity.pauseView.setBackgroundResource(R.drawable.player_pause);
      } else {
        activity.mediaPlayer.pause();
        activity.pauseView.setBackgroundResource(R.drawable.player_play);
      }
      MusicPlayerController.paused = !MusicPlayerController.paused;
    }
  }
}
