package com.cmsc.cmmusic.common;

/**
 * Posted by RingbackOpenThread2 so the login-auth view is shown on the main thread.
 */
class RingbackVerifyRunnable implements Runnable {
    final RingbackOpenThread2 t;

    RingbackVerifyRunnable(RingbackOpenThread2 t) {
        this.t = t;
    }

    public void run() {
        t.activity.showPhoneNoLoginAuthView();
    }
}
