/*
 * Reacts to picks in the background-music spinner by stopping the current preview and starting a
 * BackgroundMusicTask thread for the new position.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class MusicSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final OrderOwnRingView ownRingView;

    MusicSpinnerSelectListener(OrderOwnRingView view) {
        this.ownRingView = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Position 0 hides the progress bar instead of showing it, though a fetch for it can still
        // start below.
        if (pos == 0) {
            ownRingView.mCurActivity.hideProgressBar();
        } else {
            ownRingView.mCurActivity.showProgressBar("请稍候...");
        }

        Log.i("OrderOwnRingView", ownRingView.musicspinner.getSelectedItem() + "---" + pos + "被点击了");
        // isPlay stays false until the first selection event has passed, so that first event
        // starts no fetch and every later one does.
        if (ownRingView.isPlay) {
            if (ownRingView.ownRingListenMediaPlayer != null) {
                ownRingView.ownRingListenMediaPlayer.stop();
                // The old player is released before the task stores a new one in the same field.
                ownRingView.ownRingListenMediaPlayer.release();
            }
            new Thread(new BackgroundMusicTask(this, pos)).start();
        }

        ownRingView.isPlay = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
