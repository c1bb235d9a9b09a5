package com.cmsc.cmmusic.common;

import android.view.View;

class MvSpecMemberClickListener implements View.OnClickListener {
    final MvMonthOpenView activityHolder;

    MvSpecMemberClickListener(MvMonthOpenView holder) {
        this.activityHolder = holder;
    }

    /**
     * Shows the progress bar on the clicking thread, then starts MvSpecMemberThread, whose finally
     * block hides it.
     */
    @Override
    public void onClick(View view) {
        this.activityHolder.mCurActivity.showProgressBar("请稍候...");
        (new MvSpecMemberThread(this)).start();
    }
}
