/*
 * Posted through the owner's handler by SongPolicyThread once the monthly query succeeds. It
 * replaces the activity's content with a new OpenSongMonthView, stores the query's month infos on
 * the shared policy object and then fills the view from it.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.SongOpenPolicy;

class OpenSongMonthRunnable implements Runnable {

    final SongPolicyThread thread;
    private final SongOpenPolicy policy;

    OpenSongMonthRunnable(SongPolicyThread thread, SongOpenPolicy policy) {
        this.thread = thread;
        this.policy = policy;
    }

    @Override
    public void run() {
        OpenSongMonthView view = new OpenSongMonthView(thread.clickListener.owner.mCurActivity,
                new Bundle());
        thread.clickListener.owner.mCurActivity.setContentView(view);
        // This has to come before updateView on the next line, which reads policyObj.
        thread.clickListener.owner.policyObj.setSongMonthInfos(policy.getSongMonthInfos());
        view.updateView(thread.clickListener.owner.policyObj);
    }
}
