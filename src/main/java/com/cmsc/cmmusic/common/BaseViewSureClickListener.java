/*
 * Forwards every click it receives to BaseView.sureClicked, with no checks of its own.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class BaseViewSureClickListener implements View.OnClickListener {
    final BaseView baseView;

    BaseViewSureClickListener(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onClick(View v) {
        this.baseView.sureClicked();
    }
}
