/*
 * Shows an alert with the given title and message and a single negative button with no listener,
 * which only closes the dialog; the dialog is kept in activity.resultDialog.
 */
package com.cmsc.cmmusic.common;

import android.app.AlertDialog;

class ResultDialogRunnable implements Runnable {
    final CMMusicActivity activity;
    private final String title;
    private final String message;

    ResultDialogRunnable(CMMusicActivity activity, String title,
                         String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    public void run() {
        activity.resultDialog = new AlertDialog.Builder(activity)
                .setTitle(title).setMessage(message)
                .setNegativeButton("确认", null).show();
    }
}
