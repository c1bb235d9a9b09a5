package com.cmsc.cmmusic.common;

class ShowRegistViewRunnable implements Runnable {
    final MemberCheckThread t;

    ShowRegistViewRunnable(MemberCheckThread t) {
        this.t = t;
    }

    /**
     * Posted from MemberCheckThread so the register view is built on the UI thread.
     */
    public void run() {
        t.activity.showRegistView();
    }
}
