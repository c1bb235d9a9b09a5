/*
 * Posted by OwnRingOrderTask after textListenUrl is stored; calls initViews(2).
 */
package com.cmsc.cmmusic.common;

class OwnRingSuccessRunnable implements Runnable {
    final OwnRingOrderTask parent;

    OwnRingSuccessRunnable(OwnRingOrderTask task) {
        this.parent = task;
    }

    @Override
    public void run() {
        this.parent.ownRingView.initViews(2);
    }
}
