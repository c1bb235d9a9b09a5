/*
 * Runs through the holder's handler for MvSpecMemberThread. It replaces the activity content with
 * a new OpenMemberView and fills it from toOrderPolicy, adding no club user infos.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

class OrderPolicyRunnable implements Runnable {
    final MvSpecMemberThread parent;

    OrderPolicyRunnable(MvSpecMemberThread thread) {
        this.parent = thread;
    }

    @Override
    public void run() {
        OpenMemberView view = new OpenMemberView(this.parent.clickListener.activityHolder.mCurActivity, new Bundle());
        this.parent.clickListener.activityHolder.mCurActivity.setContentView(view);
        view.updateView(this.parent.clickListener.activityHolder.toOrderPolicy());
    }
}
