/*
 * Posted by OwnRingUploadTask for a non-null response whose code is not "000000"; calls
 * initViews(5).
 */
package com.cmsc.cmmusic.common;

class UploadFailRunnable implements Runnable {
    final OwnRingUploadTask parent;

    UploadFailRunnable(OwnRingUploadTask task) {
        this.parent = task;
    }

    @Override
    public void run() {
        this.parent.ownRingView.initViews(5);
    }
}
