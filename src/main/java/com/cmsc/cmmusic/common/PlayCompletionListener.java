/*
 * Completion listener for a MediaPlayer; onCompletion returns at once and leaves the player and
 * the stored activity untouched.
 */
package com.cmsc.cmmusic.common;

import android.media.MediaPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final CMMusicActivity activity;

    PlayCompletionListener(CMMusicActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer player) {
    }
}
