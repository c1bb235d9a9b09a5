/*
 * Posted by MonthUserQueryTask for result code "000000"; rebuilds the view with initViews(15) on
 * the handler's thread.
 */
package com.cmsc.cmmusic.common;

class MonthUserSubscribedRunnable implements Runnable {
    final MonthUserQueryTask parent;

    MonthUserSubscribedRunnable(MonthUserQueryTask task) {
        this.parent = task;
    }

    @Override
    public void run() {
        this.parent.ownRingView.initViews(15);
    }
}
