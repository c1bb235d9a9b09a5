/*
 * Runnable that calls checkCrbtOpen and branches on its result code. Code 000000 orders the month
 * package, and code 100100 posts ShowMonthTypesTask to the view's handler. Any other code, or a
 * null response, closes the activity with that response.
 */
package com.cmsc.cmmusic.common;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class MonthOpenCheckTask implements Runnable {

    final KeyOrderOwnRingMonthView view;

    MonthOpenCheckTask(KeyOrderOwnRingMonthView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            view.crbtOpenCheckRsp = SdkRequestHelper.checkCrbtOpen(KeyOrderOwnRingMonthView.mCurActivity,
                    null);
            if (view.crbtOpenCheckRsp != null
                    && "000000".equals(view.crbtOpenCheckRsp.getResCode())) {
                // The order result arrives through MonthOpenCallback, which closes the activity
                // itself.
                SdkRequestHelper.orderDiyRingMonth(KeyOrderOwnRingMonthView.mCurActivity, view.monthType, new MonthOpenCallback(this));
            } else if (view.crbtOpenCheckRsp != null
                    && "100100".equals(view.crbtOpenCheckRsp.getResCode())) {
                view.mHandler.post(new ShowMonthTypesTask(this));
            } else {
                // A null crbtOpenCheckRsp also reaches this branch and is passed to closeActivity.
                KeyOrderOwnRingMonthView.mCurActivity.closeActivity(view.crbtOpenCheckRsp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            // IO and XML parse errors are only printed, so the activity stays open, and the
            // progress bar is hidden on every path.
            KeyOrderOwnRingMonthView.mCurActivity.hideProgressBar();
        }
    }

}
