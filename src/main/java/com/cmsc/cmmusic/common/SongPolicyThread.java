/*
 * Queries the monthly song offer on its own thread after the open-month button is clicked. A
 * response with result code "000000" is posted to the owner's mHandler as an
 * OpenSongMonthRunnable. Any other response, a null or an exception shows a failure toast, and the
 * progress bar is hidden either way.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.SongOpenPolicy;

class SongPolicyThread extends Thread {

    final OpenMonthClickListener clickListener;

    SongPolicyThread(OpenMonthClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        try {
            SongOpenPolicy openPolicy = SdkRequestHelper.querySongMonth(clickListener.owner.mCurActivity);
            if (openPolicy != null && "000000".equals(openPolicy.getResCode())) {
                clickListener.owner.mHandler.post(new OpenSongMonthRunnable(this, openPolicy));
            } else {
                clickListener.owner.mCurActivity.showToast("请求失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            clickListener.owner.mCurActivity.showToast("请求失败");
        } finally {
            clickListener.owner.mCurActivity.hideProgressBar();
        }
    }
}
