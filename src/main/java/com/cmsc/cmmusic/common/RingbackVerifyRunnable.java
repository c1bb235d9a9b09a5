package com.cmsc.cmmusic.common;

/**
 * Posted by BuyRingbackOpenThread so the login-auth view is shown on the main thread.
 */
class RingbackVerifyRunnable implements Runnable {
    final BuyRingbackOpenThread thread;

    RingbackVerifyRunnable(BuyRingbackOpenThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.activity.showPhoneNoLoginAuthView();
    }
}
