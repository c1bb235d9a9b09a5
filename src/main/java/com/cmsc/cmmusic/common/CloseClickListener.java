/*
 * Click handler that closes the exclusive-order view's activity with a null result, so no outcome
 * is handed back.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ExclusiveOrderView view;

    CloseClickListener(ExclusiveOrderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.cmMusicActivity.closeActivity(null);
    }

}
