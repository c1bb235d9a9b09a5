/*
 * Posted by OrderPolicyThread for verify-code policies; on the UI thread it shows the phone
 * login-auth view.
 */
package com.cmsc.cmmusic.common;

class PhoneNoLoginAuthRunnable implements Runnable {
    final OrderPolicyThread thread;

    PhoneNoLoginAuthRunnable(OrderPolicyThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.activity.showPhoneNoLoginAuthView();
    }
}
