/*
 * Receives media errors for OrderOwnRingView but answers every one with false, leaving the player
 * and the view untouched.
 */
package com.cmsc.cmmusic.common;

import android.media.MediaPlayer;

class MediaErrorListener implements MediaService.ErrorListener {
    final OrderOwnRingView ownRingView;

    MediaErrorListener(OrderOwnRingView view) {
        this.ownRingView = view;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        return false;
    }
}
