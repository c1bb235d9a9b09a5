/*
 * Handles the open-month button by showing a progress bar and starting a SongPolicyThread, which
 * runs the monthly query on its own thread.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class OpenMonthClickListener implements View.OnClickListener {

    final FullSongView owner;

    OpenMonthClickListener(FullSongView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mCurActivity.showProgressBar("请稍候...");
        new SongPolicyThread(this).start();
    }
}
