/*
 * Posted by MVMonthOrderThread for verifyCode orders; on the UI handler's thread it shows the
 * phone-number login view.
 */
package com.cmsc.cmmusic.common;

/**
 * 功能描述：实现线程之间的通信
 */
class MVMonthLoginViewTask implements Runnable {
    final MVMonthOrderThread ownerThread;

    MVMonthLoginViewTask(MVMonthOrderThread ownerThread) {
        this.ownerThread = ownerThread;

    }

    @Override
    public void run() {
        ownerThread.activity.showPhoneNoLoginAuthView();
    }
}
