/*
 * Posted by OwnRingOrderTask for a non-null response whose code is not "000000"; calls
 * initViews(4).
 */
package com.cmsc.cmmusic.common;

class OwnRingFailRunnable implements Runnable {
    final OwnRingOrderTask parent;

    OwnRingFailRunnable(OwnRingOrderTask task) {
        this.parent = task;
    }

    @Override
    public void run() {
        this.parent.ownRingView.initViews(4);
    }
}
