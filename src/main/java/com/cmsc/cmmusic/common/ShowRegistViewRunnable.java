/*
 * Posted by MemberCheckThread when isExistent is "0"; it shows the registration view on the UI
 * thread.
 */
package com.cmsc.cmmusic.common;

class ShowRegistViewRunnable implements Runnable {
    final MemberCheckThread thread;

    ShowRegistViewRunnable(MemberCheckThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.activity.showRegistView();
    }
}
