/*
 * Forwards each click on the cancel button to its KeyOrderOwnRingMonthView's cancelClicked,
 * logging the click under this class's simple name first.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;
import android.view.View;

class KeyOrderCancelClickListener implements View.OnClickListener {

    final KeyOrderOwnRingMonthView view;

    KeyOrderCancelClickListener(KeyOrderOwnRingMonthView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Log.d(this.getClass().getSimpleName(), "cancel button clicked");
        view.cancelClicked();
    }

}
