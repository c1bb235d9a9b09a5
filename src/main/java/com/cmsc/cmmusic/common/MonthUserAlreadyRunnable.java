/*
 * Posted by MonthUserQueryTask for result code "300006"; rebuilds the view with initViews(7) on
 * the handler's thread.
 */
package com.cmsc.cmmusic.common;

class MonthUserAlreadyRunnable implements Runnable {
    final MonthUserQueryTask parent;

    MonthUserAlreadyRunnable(MonthUserQueryTask task) {
        this.parent = task;
    }

    @Override
    public void run() {
        this.parent.ownRingView.initViews(7);
    }
}
