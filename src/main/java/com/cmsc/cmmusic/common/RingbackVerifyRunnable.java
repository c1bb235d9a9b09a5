package com.cmsc.cmmusic.common;

/**
 * Posted by BuyRingbackOpenThread so the login-auth view is shown on the main thread.
 */
class RingbackVerifyRunnable implements Runnable {
    final BuyRingbackOpenThread t;

    RingbackVerifyRunnable(BuyRingbackOpenThread t) {
        this.t = t;
    }

    public void run() {
        t.activity.showPhoneNoLoginAuthView();
    }
}
