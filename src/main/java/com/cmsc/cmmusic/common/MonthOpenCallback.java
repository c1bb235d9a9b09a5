/*
 * Receives the Result of the month order started by MonthOpenCheckTask, closes
 * KeyOrderOwnRingMonthView's current activity with it, then hides the progress bar; any non-Result
 * object makes the cast throw.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

class MonthOpenCallback implements CMMusicCallback {

    final MonthOpenCheckTask task;

    MonthOpenCallback(MonthOpenCheckTask task) {
        this.task = task;
    }

    @Override
    public void operationResult(Object obj) {
        this.handleResult((Result) obj);
    }

    public void handleResult(Result data) {
        KeyOrderOwnRingMonthView.mCurActivity.closeActivity(data);
        KeyOrderOwnRingMonthView.mCurActivity.hideProgressBar();
    }

}
