/*
 * Records the click time on the controller, then starts downloading the full song at the
 * controller's current index.
 */
package com.fenvero.cwmusic.second.main;

import android.view.View;

class BuyListener implements View.OnClickListener {

  final MusicPlayerController controller;

  BuyListener(MusicPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    controller.requestTime = System.currentTimeMillis();
    controller.downloadFullSong(controller.currentIndex);
  }
}
