/*
 * Creates a personalized ring off the UI thread from the text, background music id, sex and ring
 * name held by the view. A "000000" response stores its listen URL in textListenUrl and posts
 * OwnRingSuccessRunnable. Any other non-null response posts OwnRingFailRunnable.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;

class OwnRingOrderTask implements Runnable {
    final OrderOwnRingView ownRingView;

    OwnRingOrderTask(OrderOwnRingView view) {
        this.ownRingView = view;
    }

    @Override
    public void run() {
        try {
            String musicId = this.ownRingView.getSpinnerSelectMusicId();
            Log.i("OrderOwnRingView_bgMusicId", "北京音乐Id = " + musicId);
            Log.i("OrderOwnRingView_sex", "音乐性别  sex= " + this.ownRingView.sex);
            this.ownRingView.ownRingRsp = SdkRequestHelper.createOwnRing(this.ownRingView.mCurActivity, this.ownRingView.edText.getText().toString(), musicId, this.ownRingView.sex, this.ownRingView.ringNameEdText.getText().toString());
            if (this.ownRingView.ownRingRsp != null && "000000".equals(this.ownRingView.ownRingRsp.getResCode())) {
                this.ownRingView.textListenUrl = this.ownRingView.ownRingRsp.getListenUrl();
                this.ownRingView.mHandler.post(new OwnRingSuccessRunnable(this));
            } else if (this.ownRingView.ownRingRsp != null) {
                this.ownRingView.mHandler.post(new OwnRingFailRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Hides the progress bar on every path, including when an exception was caught above.
            this.ownRingView.mCurActivity.hideProgressBar();
        }

    }
}
