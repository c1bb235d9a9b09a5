/*
 * Creates and shows a non-cancelable progress dialog with the given message and stores it in
 * activity.mProgress.
 */
package com.cmsc.cmmusic.common;

import android.app.ProgressDialog;

class ProgressShowRunnable implements Runnable {
    final CMMusicActivity activity;
    private final String message;

    ProgressShowRunnable(CMMusicActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        // If a dialog already exists, nothing happens and the new message is not shown;
        // ProgressDismissRunnable must null mProgress first.
        if (activity.mProgress == null) {
            activity.mProgress = new ProgressDialog(activity);
            activity.mProgress.setMessage(message);
            activity.mProgress.setIndeterminate(false);
            activity.mProgress.setCancelable(false);
            activity.mProgress.show();
        }
    }
}
