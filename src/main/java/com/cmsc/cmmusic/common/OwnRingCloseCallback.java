/*
 * Handles the result of closing the own ring. Code "000000" sets mode to 2 and reruns sureClicked
 * so the view proceeds under that mode. Any other code closes the activity with the result.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

class OwnRingCloseCallback implements CMMusicCallback<Result> {
    final OrderOwnRingView ownRingView;

    OwnRingCloseCallback(OrderOwnRingView view) {
        this.ownRingView = view;
    }

    public void handleResult(Result result) {
        try {
            if ("000000".equals(result.getResCode())) {
                ownRingView.mode = 2;
                ownRingView.sureClicked();
            } else {
                if ("300009".equals(result.getResCode())) {
                    ownRingView.mCurActivity.closeActivity(result);
                } else {
                    ownRingView.mCurActivity.closeActivity(result);
                }
            }
        } finally {
            // Runs after either branch, and also when result is null and getResCode throws.
            ownRingView.mCurActivity.hideProgressBar();
        }

    }

    @Override
    public void operationResult(Result result) {
        this.handleResult(result);
    }
}
