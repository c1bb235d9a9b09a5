package com.cmsc.cmmusic.common;

import android.view.View;

class ProgressClickListener implements View.OnClickListener {
    final MvMonthOpenView activityHolder;

    ProgressClickListener(MvMonthOpenView holder) {
        this.activityHolder = holder;
    }

    /**
     * Shows the progress bar on the clicking thread, then starts OrderRequestThread, whose finally
     * block hides it.
     */
    @Override
    public void onClick(View view) {
        this.activityHolder.mCurActivity.showProgressBar("请稍候...");
        (new OrderRequestThread(this)).start();
    }
}
