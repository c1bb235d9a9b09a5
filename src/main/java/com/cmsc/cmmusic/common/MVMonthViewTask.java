/*
 * Runnable that MVMonthOrderThread posts to activity.mUIHandler. When it runs, it builds an
 * MvMonthOpenView from the bundle and the fetched MVMonthPolicy and sets that view as the
 * activity's content view.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.MVMonthPolicy;

/**
 * 功能描述：实现线程之间的通信
 */
class MVMonthViewTask implements Runnable {
    final MVMonthOrderThread ownerThread;
    private final Bundle bundle;
    private final MVMonthPolicy policyObj;

    MVMonthViewTask(MVMonthOrderThread ownerThread, Bundle bundle, MVMonthPolicy policyObj) {
        this.ownerThread = ownerThread;
        this.bundle = bundle;
        this.policyObj = policyObj;
    }

    @Override
    public void run() {
        MvMonthOpenView content = new MvMonthOpenView(ownerThread.activity, bundle, policyObj);
        ownerThread.activity.setContentView(content);
    }
}
