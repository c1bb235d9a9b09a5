/*
 * Click listener tied to a VibrateRingOrderView whose onClick does nothing, so clicks are
 * swallowed.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final VibrateRingOrderView view;

    NoOpClickListener(VibrateRingOrderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }
}
