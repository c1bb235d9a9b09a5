/*
 * Started by MvSpecMemberClickListener. It posts an OrderPolicyRunnable to the holder's handler,
 * which swaps in the member screen. The finally block hides the progress bar that the click
 * showed, as soon as posting returns.
 */
package com.cmsc.cmmusic.common;

class MvSpecMemberThread extends Thread {
    final MvSpecMemberClickListener clickListener;

    MvSpecMemberThread(MvSpecMemberClickListener holder) {
        this.clickListener = holder;
    }

    @Override
    public void run() {
        try {
            this.clickListener.activityHolder.mHandler.post(new OrderPolicyRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
            this.clickListener.activityHolder.mCurActivity.showToast("请求失败");
        } finally {
            this.clickListener.activityHolder.mCurActivity.hideProgressBar();
        }

    }
}
