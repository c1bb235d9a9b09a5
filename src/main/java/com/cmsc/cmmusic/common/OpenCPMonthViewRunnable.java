/*
 * Runs on the UI handler and replaces the activity's content with an OpenCPMonthView built from
 * the bundle, which CPMonthServiceInfoThread has filled with serviceExInfo.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

class OpenCPMonthViewRunnable implements Runnable {
    final CPMonthServiceInfoThread thread;
    private final Bundle bundle;

    OpenCPMonthViewRunnable(CPMonthServiceInfoThread thread, Bundle bundle) {
        this.thread = thread;
        this.bundle = bundle;
    }

    public void run() {
        OpenCPMonthView view = new OpenCPMonthView(thread.activity, bundle);
        thread.activity.setContentView(view);
    }
}
