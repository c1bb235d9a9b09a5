package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.DownloadResult;

/**
 * Hands the download result to the MV download activity by closing it with that result; a
 * granted link is also saved as the play URI.
 */
class DownloadResultCallback implements CMMusicCallback {
	final DownloadUrlThread owner;
	DownloadResultCallback(DownloadUrlThread owner){
		this.owner=owner;
	}
	public void onDownloadResult(DownloadResult result) {
		// A granted MV link goes to the view's handler, which keeps it as the play URI.
		if (result != null && "000000".equals(result.getResCode()) && result.getDownUrl() != null) {
			owner.owner.handler.obtainMessage(0, result.getDownUrl()).sendToTarget();
		}
		owner.owner.mCurActivity.closeActivity(result);
	}
	@Override
	public void operationResult(Object obj) {
		onDownloadResult((DownloadResult)obj);
	}
}
