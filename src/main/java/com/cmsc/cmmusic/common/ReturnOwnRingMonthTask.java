/*
 * Cancels the own-ring monthly subscription off the UI thread. A "000000" result sets mode to 2
 * and calls sureClicked directly on this worker thread. Any other code shows the server's message,
 * and a null result shows a generic failure toast.
 */
package com.cmsc.cmmusic.common;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class ReturnOwnRingMonthTask implements Runnable {
    final OrderOwnRingView ownRingView;

    ReturnOwnRingMonthTask(OrderOwnRingView view) {
        this.ownRingView = view;
    }

    @Override
    public void run() {
        try {
            this.ownRingView.returnOwnRingMonthResult = SdkRequestHelper.cancelOwnRingMonth(this.ownRingView.mCurActivity);
            if (this.ownRingView.returnOwnRingMonthResult != null) {
                if ("000000".equals(this.ownRingView.returnOwnRingMonthResult .getResCode())) {
                    this.ownRingView.mode = 2;
                    this.ownRingView.sureClicked();
                } else {
                    this.ownRingView.mCurActivity.showToast(this.ownRingView.returnOwnRingMonthResult .getResMsg());
                }
            } else {
                this.ownRingView.mCurActivity.showToast("请求失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            // Only IOException and XmlPullParserException are caught, but this still hides the
            // progress bar when anything else propagates.
            this.ownRingView.mCurActivity.hideProgressBar();
        }

    }
}
