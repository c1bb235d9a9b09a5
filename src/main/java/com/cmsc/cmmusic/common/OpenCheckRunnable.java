/*
 * Runs SdkRequestHelper.checkCrbtOpen with the given query key and reports the outcome to the
 * activity. Any non-null response closes the activity with it, whatever its result code, while a
 * null response or an exception shows a retry toast instead. The finally block hides the progress
 * bar in every case.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.CrbtOpenCheckRsp;

class OpenCheckRunnable implements Runnable {

    final CrbtOpenCheckView view;
    private final String queryKey;

    OpenCheckRunnable(CrbtOpenCheckView view, String queryKey) {
        this.view = view;
        this.queryKey = queryKey;
    }

    @Override
    public void run() {
        try {
            CrbtOpenCheckRsp result = SdkRequestHelper.checkCrbtOpen(
                    view.mCurActivity, queryKey);
            if (result != null && "000000".equals(result.getResCode())) {
                view.mCurActivity.closeActivity(result);
            } else {
                if (result != null) {
                    view.mCurActivity.closeActivity(result);
                } else {
                    view.mCurActivity.showToast("查询失败，请重试");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.mCurActivity.showToast("查询失败，请重试");
        } finally {
            view.mCurActivity.hideProgressBar();
        }
    }
}
