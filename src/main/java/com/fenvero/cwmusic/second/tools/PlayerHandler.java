/*
 * Handles messages on the main thread for the download flow. With what 0 and no object, it only
 * hides the loading dialog. With what 0 and an object, it shows the object's text in a dialog,
 * then falls through to the default branch. The default branch hides the loading dialog, dismisses
 * progressDialog and, when 5000 ms or more have passed since lastRequestTime, resets that time.
 * For example, a message 6000 ms after a click resets the time.
 */
package com.fenvero.cwmusic.second.tools;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {

  final MyMediaPlayer player;

  PlayerHandler(MyMediaPlayer player) {
    this.player = player;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    long howLong = System.currentTimeMillis() - player.lastRequestTime;
    switch (msg.what) {
      case 0: {
        if (msg.obj == null) {
          player.hideProgressBar();
          break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(MyMediaPlayer.instance);
        builder.setTitle("结果").setMessage(msg.obj.toString()).setPositiveButton("确认", null).show();
      }
      default:
        player.hideProgressBar();

        if (player.progressDialog != null) {
          player.progressDialog.dismiss();
        }

        if (howLong >= 5000) {

          if (player.progressDialog != null) {
            player.progressDialog.dismiss();
          }
          player.lastRequestTime = System.currentTimeMillis();
        }
    }
  }
}
