/*
 * Uploads a chosen file as an own ring off the UI thread, sending the ring name and the checked
 * radio button id of ringTypeGroup. A "000000" response stores its listen URL in mp3ListenUrl and
 * posts UploadSuccessRunnable. Another non-null response posts UploadFailRunnable, and a null
 * response posts nothing.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;

import java.io.File;

class OwnRingUploadTask implements Runnable {
    final OrderOwnRingView ownRingView;
    private final File uploadFile;

    OwnRingUploadTask(OrderOwnRingView view, File file) {
        this.uploadFile = file;
        this.ownRingView = view;
    }

    @Override
    public void run() {
        try {
            Log.d("OrderOwnRingView", this.uploadFile + "上传文件");
            this.ownRingView.ownRingRsp = SdkRequestHelper.uploadOwnRing(this.ownRingView.mCurActivity, this.uploadFile, this.ownRingView.ringNameEdText.getText().toString(), this.ownRingView.ringTypeGroup.getCheckedRadioButtonId());
            if (this.ownRingView.ownRingRsp !=null && "000000".equals(this.ownRingView.ownRingRsp.getResCode())) {
                this.ownRingView.mp3ListenUrl = this.ownRingView.ownRingRsp.getListenUrl();
                this.ownRingView.mHandler.post(new UploadSuccessRunnable(this));
            } else if (this.ownRingView.ownRingRsp !=null) {
                this.ownRingView.mHandler.post(new UploadFailRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Hides the progress bar whatever happened, including any caught exception.
            this.ownRingView.mCurActivity.hideProgressBar();
        }

    }
}
