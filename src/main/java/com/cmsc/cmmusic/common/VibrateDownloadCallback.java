/*
 * Receives the result of the download requested in VibrateRingOrderView2.sureClicked, casts it to
 * DownloadResult and closes the view's activity with it.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.DownloadResult;

class VibrateDownloadCallback implements CMMusicCallback{
	final VibrateRingOrderView2 view;
	VibrateDownloadCallback(VibrateRingOrderView2 view){
		this.view = view;
	}
	@Override
	public void operationResult(Object data) {
		handleResult((DownloadResult) data);
	}

	public void handleResult(DownloadResult result) {
		view.mCurActivity.closeActivity(result);
	}
}
