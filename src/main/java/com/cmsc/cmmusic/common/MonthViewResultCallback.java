/*
 * Callback for a month-view operation that closes the current activity with the returned Result
 * and hides the progress bar; a non-Result argument makes the cast throw.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

class MonthViewResultCallback implements CMMusicCallback {

    final KeyOrderOwnRingMonthView view;

    MonthViewResultCallback(KeyOrderOwnRingMonthView view) {
        this.view = view;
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
