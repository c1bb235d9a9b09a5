/*
 * Ends the network download started by OrderThread: it closes the activity with the
 * DownloadResult, then hides the progress bar. The cast in operationResult throws for any other
 * type.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.DownloadResult;

class NetDownloadCallback implements CMMusicCallback {

    final OrderThread orderThread;

    NetDownloadCallback(OrderThread orderThread) {
        this.orderThread = orderThread;
    }

    public void onDownloadResult(DownloadResult result) {
        orderThread.view.mCurActivity.closeActivity(result);
        orderThread.view.mCurActivity.hideProgressBar();
    }

    @Override
    public void operationResult(Object obj) {
        onDownloadResult((DownloadResult) obj);
    }
}
