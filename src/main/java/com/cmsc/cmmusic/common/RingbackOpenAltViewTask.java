/*
 * Runnable posted by RingbackOpenAltThread to the activity's UI handler. It builds a
 * KeyOrderOwnRingMonthView from the bundle and the fetched OrderPolicy and sets it as the content
 * view.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.OrderPolicy;

/**
 * 功能描述：实现线程之间的通信
 */
class RingbackOpenAltViewTask implements Runnable {
    final RingbackOpenAltThread ownerThread;
    private final Bundle bundle;

    private final OrderPolicy orderPolicy;

    RingbackOpenAltViewTask(RingbackOpenAltThread ownerThread, Bundle bundle, OrderPolicy orderPolicy) {
        this.ownerThread = ownerThread;
        this.bundle = bundle;
        this.orderPolicy = orderPolicy;
    }

    @Override
    public void run() {
        // Passes 2 as the third argument, where RingbackOpenViewTask passes 1.
        KeyOrderOwnRingMonthView content = new KeyOrderOwnRingMonthView(ownerThread.activity, bundle, 2, orderPolicy);
        ownerThread.activity.setContentView(content);
    }
}
