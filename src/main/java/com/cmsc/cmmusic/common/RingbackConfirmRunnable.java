package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.OrderPolicy;

/**
 * Posted by BuyRingbackOpenThread: shows the ringback confirm screen with the fetched policy.
 */
class RingbackConfirmRunnable implements Runnable {
    final BuyRingbackOpenThread t;
    private final Bundle extras;
    private final OrderPolicy policy;

    RingbackConfirmRunnable(BuyRingbackOpenThread t, Bundle extras, OrderPolicy policy) {
        this.t = t;
        this.extras = extras;
        this.policy = policy;
    }

    public void run() {
        AutoOpenRingbackOrderRingbackView view = new AutoOpenRingbackOrderRingbackView(t.activity, extras);
        t.activity.setContentView(view);
        view.updateView(policy);
    }
}
