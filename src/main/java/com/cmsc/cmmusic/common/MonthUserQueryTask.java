/*
 * Queries the own-ring monthly subscription off the UI thread and routes the answer. Code "000000"
 * posts MonthUserSubscribedRunnable and "300006" posts MonthUserAlreadyRunnable, both through the
 * view's handler so initViews runs on that handler's thread. Any other code shows the server's
 * message, and a null result shows a generic failure toast.
 */
package com.cmsc.cmmusic.common;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class MonthUserQueryTask implements Runnable {
    final OrderOwnRingView ownRingView;

    MonthUserQueryTask(OrderOwnRingView ownRingView) {
        this.ownRingView = ownRingView;
    }

    @Override
    public void run() {
        // The outer try catches whatever the inner one lets through, such as runtime exceptions,
        // so the progress bar is hidden on every path.
        try {
            try {
                ownRingView.isOwnRingOrderMonthUserResult = SdkRequestHelper.queryOwnRingMonth(ownRingView.mCurActivity);
                if (ownRingView.isOwnRingOrderMonthUserResult != null) {
                    if ("000000".equals(ownRingView.isOwnRingOrderMonthUserResult.getResCode())) {
                        ownRingView.mHandler.post(new MonthUserSubscribedRunnable(this));
                    } else {
                        if ("300006".equals(this.ownRingView.isOwnRingOrderMonthUserResult.getResCode())) {
                            ownRingView.mHandler.post(new MonthUserAlreadyRunnable(this));
                        } else {
                            ownRingView.mCurActivity.showToast(ownRingView.isOwnRingOrderMonthUserResult.getResMsg());
                        }
                    }
                } else{
                    ownRingView.mCurActivity.showToast("请求失败");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } finally {
                ownRingView.mCurActivity.hideProgressBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ownRingView.mCurActivity.hideProgressBar();
        }

    }
}
