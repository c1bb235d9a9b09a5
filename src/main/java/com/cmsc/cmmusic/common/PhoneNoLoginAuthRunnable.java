package com.cmsc.cmmusic.common;

/**
 * Posted to the UI handler so the login-auth view is shown on the main thread.
 */
class PhoneNoLoginAuthRunnable implements Runnable {
    final OrderPolicyThread t;

    PhoneNoLoginAuthRunnable(OrderPolicyThread t) {
        this.t = t;
    }

    public void run() {
        t.activity.showPhoneNoLoginAuthView();
    }
}
