/*
 * Click listener that passes every click straight to the owning month view's sureClicked.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class KeyOrderSureClickListener implements View.OnClickListener {

    final KeyOrderOwnRingMonthView view;

    KeyOrderSureClickListener(KeyOrderOwnRingMonthView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.sureClicked();
    }

}
