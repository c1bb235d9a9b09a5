/*
 * Posted by MemberCheckThread when isExistent is "1"; on the UI thread it passes the member-check
 * response to showAlreadyRegistView.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.RegistRsp;

class ShowAlreadyRegistViewRunnable implements Runnable {
    final MemberCheckThread thread;
    private final RegistRsp registRsp;

    ShowAlreadyRegistViewRunnable(MemberCheckThread thread, RegistRsp registRsp) {
        this.thread = thread;
        this.registRsp = registRsp;
    }

    public void run() {
        thread.activity.showAlreadyRegistView(registRsp);
    }
}
