/*
 * Receives the result of the music SDK's full-song download-URL request, casts it to
 * DownloadResult and shows its text in a dialog.
 */
package com.fenvero.cwmusic.second.tools;

import android.app.AlertDialog;
import android.util.Log;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.DownloadResult;

class DownloadCallback implements CMMusicCallback {

  final MyMediaPlayer  player;

  DownloadCallback( MyMediaPlayer  player) {
    this.player = player;
  }

  public void showResult(DownloadResult downloadResult) {
    // The dialog is built on the static instance, and only while that activity is still showing.
    if (downloadResult != null && !MyMediaPlayer.instance.isFinishing()) {
      AlertDialog.Builder builder = new AlertDialog.Builder(MyMediaPlayer.instance);
      builder.setTitle("getFullSongDownloadUrlByNet").setMessage(downloadResult.toString())
              .setPositiveButton("确认", null).show();
    }
    // Logs on every callback, even when the result is null or the activity is finishing and no
    // dialog was shown.
    Log.d("MainLeiDian", "FullSong Download result is " + downloadResult);
  }

  @Override
  public void operationResult(Object result) {
    showResult((DownloadResult) result);
  }
}
