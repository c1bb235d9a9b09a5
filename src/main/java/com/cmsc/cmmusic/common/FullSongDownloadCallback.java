/*
 * Passed to SdkRequestHelper.cpTimesDownload; it closes the owning view's activity with the
 * DownloadResult and then hides the progress bar.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.DownloadResult;

class FullSongDownloadCallback implements CMMusicCallback {
    final FullSongOrderThread owner;

    FullSongDownloadCallback(FullSongOrderThread owner) {
        this.owner = owner;
    }

    public void closeWithResult(DownloadResult result) {
        owner.owner.mCurActivity.closeActivity(result);
        owner.owner.mCurActivity.hideProgressBar();
    }

    @Override
    public void operationResult(Object object) {
        // The cast means an argument of any other type throws ClassCastException.
        closeWithResult((DownloadResult) object);
    }
}
