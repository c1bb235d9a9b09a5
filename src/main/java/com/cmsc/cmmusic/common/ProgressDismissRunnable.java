/*
 * Dismisses the activity's progress dialog if one exists and nulls mProgress, so
 * ProgressShowRunnable can create a new one; a second run does nothing.
 */
package com.cmsc.cmmusic.common;

class ProgressDismissRunnable implements Runnable {
    final CMMusicActivity activity;

    ProgressDismissRunnable(CMMusicActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.mProgress != null) {
            activity.mProgress.dismiss();
            activity.mProgress = null;
        }
    }
}
