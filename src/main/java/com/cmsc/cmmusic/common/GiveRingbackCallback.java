/*
 * Closes the give-ringback view's activity with the operation's outcome, which has to be a Result
 * or the cast in operationResult throws.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

class GiveRingbackCallback implements CMMusicCallback {

    final GiveRingbackView view;

    GiveRingbackCallback(GiveRingbackView view) {
        this.view = view;
    }

    public void onResult(Result result) {
        view.mCurActivity.closeActivity(result);
    }

    @Override
    public void operationResult(Object obj) {
        onResult((Result) obj);
    }
}
