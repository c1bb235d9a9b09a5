/*
 * Dialog button listener that closes the static CMMusicActivity.mCurActivity with a null result,
 * whichever button is pressed.
 */
package com.cmsc.cmmusic.common;

import android.content.DialogInterface;

class CloseActivityClickListener implements DialogInterface.OnClickListener {
    final CMMusicActivity activity;

    CloseActivityClickListener(CMMusicActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        CMMusicActivity.mCurActivity.closeActivity(null);
    }
}
