/*
 * Forwards every click it receives to OrderOwnRingView.sureClicked, the entry point that the close
 * and cancel tasks also call.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class SureClickListener implements View.OnClickListener {
    final OrderOwnRingView ownRingView;


    SureClickListener(OrderOwnRingView ownRingView) {
        this.ownRingView = ownRingView;
    }

    @Override
    public void onClick(View view) {
        this.ownRingView.sureClicked();
    }
}
