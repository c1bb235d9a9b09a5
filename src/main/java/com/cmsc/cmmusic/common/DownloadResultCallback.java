package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.DownloadResult;

/**
 * Hands the download result to the MV download activity by closing it with that result.
 */
class DownloadResultCallback implements CMMusicCallback {
	final DownloadUrlThread owner;
	DownloadResultCallback(DownloadUrlThread owner){
		this.owner=owner;
	}
	public void onDownloadResult(DownloadResult result) {
		owner.owner.mCurActivity.closeActivity(result);
	}
	@Override
	public void operationResult(Object arg0) {
		onDownloadResult((DownloadResult)arg0);
	}
}
