/*
 * Carries out the order for a VibrateRingOrderView on its own thread. A network order maps the
 * checked quality button to a flag and calls SdkRequestHelper.cpTimerDownload with a
 * NetDownloadCallback that closes the activity. An sms order closes with null, and verifyCode only
 * logs.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;

class OrderThread extends Thread {

    final VibrateRingOrderView view;

    OrderThread(VibrateRingOrderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            switch (view.orderType) {
            case net:
                Log.d("CPVibrateRingOrderView", "Get download url by net");
                String flag = "";
                // Id 100 gives "0" and 101 gives "1"; any other id, as when nothing is checked,
                // leaves the flag empty.
                switch (view.qualityGroup.getCheckedRadioButtonId()) {
                case 100:
                    flag = "0";
                    break;
                case 101:
                    flag = "1";
                    break;
                }
                String musicId = view.curExtraInfo.getString("MusicId");
                SdkRequestHelper.cpTimerDownload(
                        view.mCurActivity, musicId, flag, new NetDownloadCallback(this));
                break;
            case sms:
                Log.d("CPVibrateRingOrderView", "Get download url by sms");
                view.mCurActivity.closeActivity(null);
                break;
            case verifyCode:
                Log.d("CPVibrateRingOrderView", "Get download url by sign code");
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            view.mCurActivity.hideProgressBar();
        }
    }
}
