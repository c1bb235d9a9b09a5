/*
 * Posted by OwnRingUploadTask after mp3ListenUrl is stored; calls initViews(3) through the view's
 * handler.
 */
package com.cmsc.cmmusic.common;

class UploadSuccessRunnable implements Runnable {
    final OwnRingUploadTask parent;

    UploadSuccessRunnable(OwnRingUploadTask task) {
        this.parent = task;
    }

    @Override
    public void run() {
        this.parent.ownRingView.initViews(3);
    }
}
