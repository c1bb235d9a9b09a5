/*
 * Handles any MediaPlayer error by finishing the activity, showing a toast and hiding the progress
 * bar. Returning true tells MediaPlayer the error was handled, so the completion listener is not
 * called.
 */
package com.cmsc.cmmusic.common;

import android.media.MediaPlayer;

class PlayErrorListener implements MediaPlayer.OnErrorListener {
    final CMMusicActivity activity;

    PlayErrorListener(CMMusicActivity activity) {
        this.activity = activity;
    }

    public boolean onError(MediaPlayer player, int what, int extra) {
        activity.finish();
        activity.showToast("播放异常啦！");
        activity.hideProgressBar();
        return true;
    }
}
