package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.RegistRsp;

class ShowAlreadyRegistViewRunnable implements Runnable {
    final MemberCheckThread t;
    private final RegistRsp registRsp;

    ShowAlreadyRegistViewRunnable(MemberCheckThread t, RegistRsp registRsp) {
        this.t = t;
        this.registRsp = registRsp;
    }

    /**
     * Shows the already-registered view on the UI thread, passing the check response.
     */
    public void run() {
        t.activity.showAlreadyRegistView(registRsp);
    }
}
