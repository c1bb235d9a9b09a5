package com.cmsc.cmmusic.common;

import android.os.Bundle;

class OpenCPMonthViewRunnable implements Runnable {
    final CPMonthServiceInfoThread t;
    private final Bundle bundle;

    OpenCPMonthViewRunnable(CPMonthServiceInfoThread t, Bundle bundle) {
        this.t = t;
        this.bundle = bundle;
    }

    /**
     * Runs on the UI thread, where setContentView has to be called.
     */
    public void run() {
        OpenCPMonthView view = new OpenCPMonthView(t.activity, bundle);
        t.activity.setContentView(view);
    }
}
