package com.fenvero.cwmusic.second.main;

import android.view.View;

class StopListener implements View.OnClickListener {

  final MusicPlayerController controller;

  StopListener(MusicPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    if (controller.mediaPlayer != null) {
      // Leaves the player stopped. The flags make the next pause tap a resume that prepares it
      // first.
      controller.mediaPlayer.stop();
      MusicPlayerController.needsPrepare = true;
      MusicPlayerController.paused = true;
    }
  }
}
