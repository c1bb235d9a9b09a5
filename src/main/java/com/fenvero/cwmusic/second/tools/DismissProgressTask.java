/*
 * Dismisses the loading dialog on the handler's thread, then clears the field so that later runs
 * do nothing.
 */
package com.fenvero.cwmusic.second.tools;

class DismissProgressTask implements Runnable {

  final MyMediaPlayer player;

  DismissProgressTask(MyMediaPlayer player) {
    this.player = player;
  }

  @Override
  public void run() {
    if (player.loadingDialog != null) {
      player.loadingDialog.dismiss();
      player.loadingDialog = null;
    }
  }
}
