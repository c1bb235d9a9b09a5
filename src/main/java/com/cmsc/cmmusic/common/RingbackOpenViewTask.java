/*
 * Runnable that RingbackOpenThread posts to the activity's UI handler. It builds a
 * KeyOrderOwnRingMonthView from the bundle and the fetched OrderPolicy, with mode 1, and sets it
 * as the content view.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.OrderPolicy;

/**
 * 功能描述：实现线程之间的通信
 */
class RingbackOpenViewTask implements Runnable {
    final RingbackOpenThread ownerThread;
    private final Bundle bundle;

    private final OrderPolicy orderPolicy;

    RingbackOpenViewTask(RingbackOpenThread ownerThread, Bundle bundle, OrderPolicy orderPolicy) {
        this.ownerThread = ownerThread;
        this.bundle = bundle;
        this.orderPolicy = orderPolicy;
    }

    @Override
    public void run() {
        KeyOrderOwnRingMonthView content = new KeyOrderOwnRingMonthView(ownerThread.activity, bundle, 1, orderPolicy);
        ownerThread.activity.setContentView(content);
    }
}
