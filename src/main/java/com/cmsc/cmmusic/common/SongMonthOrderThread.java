/*
 * Opens the song monthly package on its own thread, choosing the path by the view's orderType.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;

import com.cmsc.cmmusic.common.data.Result;

class SongMonthOrderThread extends Thread {
    final OpenSongMonthView view;

    SongMonthOrderThread(OpenSongMonthView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            switch (view.orderType) {
                case net:
                    // The checked radio button id of monthGroup is sent as a string. start runs
                    // only when popView returns non-null for the result and the code is "000000".
                    Result result = SdkRequestHelper.openSong(this.view.mCurActivity, String.valueOf(this.view.monthGroup.getCheckedRadioButtonId()));
                    if (this.view.mCurActivity.popView(result) != null && "000000".equals(result.getResCode())) {
                        this.view.mCurActivity.start();
                    }
                    break;
                case sms:
                    Log.d("OpenMemberView", "open songmonth by sms");
                    // The sms path sends no request here and hands popView a null result.
                    this.view.mCurActivity.popView(null);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Hides the progress bar for every orderType, including when an exception was caught.
            this.view.mCurActivity.hideProgressBar();
        }

    }
}
