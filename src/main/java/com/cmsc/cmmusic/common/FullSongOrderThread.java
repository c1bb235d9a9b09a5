/*
 * Background thread started by CPFullSongView.sureClicked that requests the song download. For the
 * net order type it turns the checked radio ID and the MusicId extra into a
 * SdkRequestHelper.cpTimesDownload call with a FullSongDownloadCallback. For sms it closes the
 * activity with a null result.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;

class FullSongOrderThread extends Thread {
    final CPFullSongView owner;

    FullSongOrderThread(CPFullSongView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            switch (owner.orderType) {
            case net:
                // 网络下载
                Log.d("CPFullSongView", "Get download url by net");
                String type = "";
                // IDs 100, 101 and 102 become "0", "1" and "2". With no button checked the ID is
                // -1 and type stays empty.
                switch (owner.radioGroup.getCheckedRadioButtonId()) {
                case 100:
                    type = "0";
                    break;
                case 101:
                    type = "1";
                    break;
                case 102:
                    type = "2";
                    break;
                default:
                    break;
                }
                String musicId = owner.curExtraInfo.getString("MusicId");
                SdkRequestHelper.cpTimesDownload(owner.mCurActivity, musicId, type, new FullSongDownloadCallback(this));
                break;
            case sms:
                // 短信下载
                Log.d("CPFullSongView", "Get download url by sms");
                owner.mCurActivity.closeActivity(null);
                break;
            case verifyCode:
                Log.d("CPFullSongView", "Get download url by sign code");
                // 这种下载方式未实现
                break;
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every branch and after any exception, which is only printed, so the
            // progress bar shown by sureClicked is hidden in every case.
            owner.mCurActivity.hideProgressBar();
        }
    }
}
