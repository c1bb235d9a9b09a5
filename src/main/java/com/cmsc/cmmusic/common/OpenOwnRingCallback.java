/*
 * Receives the result of opening the own-ring service and stores it in openOwnRingResult. Code
 * "000000" rebuilds the view with initViews(18). Any other code shows the server's message, and a
 * missing code asks the user to retry.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

class OpenOwnRingCallback implements CMMusicCallback<Result> {
    final OrderOwnRingView ownRingView;

    OpenOwnRingCallback(OrderOwnRingView view) {
        this.ownRingView = view;
    }

    public void handleResult(Result result) {
        this.ownRingView.openOwnRingResult = result;

        try {
            if (this.ownRingView.openOwnRingResult.getResCode() != null) {
                if ("000000".equals(this.ownRingView.openOwnRingResult.getResCode())) {
                    this.ownRingView.initViews(18);
                } else {
                    this.ownRingView.mCurActivity.showToast(this.ownRingView.openOwnRingResult.getResMsg());
                }
            } else {
                this.ownRingView.mCurActivity.showToast("请重试！");
            }
        } finally {
            // Runs whichever branch was taken, including when result is null and getResCode
            // throws.
            this.ownRingView.mCurActivity.hideProgressBar();
        }

    }

    @Override
    public void operationResult(Result result) {
        this.handleResult(result);
    }
}
