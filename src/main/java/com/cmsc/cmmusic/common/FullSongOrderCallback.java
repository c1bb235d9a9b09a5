/*
 * Completes a full-song download request: the untyped operation result is cast to DownloadResult
 * and the FullSongView's activity is closed with it.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.DownloadResult;

class FullSongOrderCallback implements CMMusicCallback {

    final FullSongView owner;

    FullSongOrderCallback(FullSongView view) {
        owner = view;
    }

    @Override
    public void operationResult(Object obj) {
        onDownloadResult((DownloadResult) obj);
    }

    public void onDownloadResult(DownloadResult result) {
        owner.mCurActivity.closeActivity(result);
    }
}
