/*
 * Runs once the ring preview prepared by OwnRingListenTask is ready. It hides the progress bar and
 * starts the player stored in the view.
 */
package com.cmsc.cmmusic.common;

import android.media.MediaPlayer;

class ListenPreparedListener implements MediaPlayer.OnPreparedListener {
    final OwnRingListenTask parent;

    ListenPreparedListener(OwnRingListenTask task) {
        this.parent = task;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        this.parent.ownRingView.mCurActivity.hideProgressBar();
        this.parent.ownRingView.ownRingListenMediaPlayer.start();
    }
}
