/*
 * Logs each click under this class's simple name, then calls OrderOwnRingView.cancelClicked.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final OrderOwnRingView ownRingView;

    CancelClickListener(OrderOwnRingView ownRingView) {
        this.ownRingView = ownRingView;
    }

    @Override
    public void onClick(View view) {
        Log.d(this.getClass().getSimpleName(), "cancel button clicked");
        ownRingView.cancelClicked();
    }
}
