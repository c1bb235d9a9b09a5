/*
 * Closes the MV month screen's activity with the payment result, then hides the progress bar that
 * sureClicked showed.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

class MvOpenPayCallback implements CMMusicCallback {
	final MvMonthOpenView owner;
	MvOpenPayCallback(MvMonthOpenView owner){
		this.owner=owner;
	}
	public void onResult(Result result) {
		owner.mCurActivity.closeActivity(result);
		// 关闭进度条
		owner.mCurActivity.hideProgressBar();
	}
	@Override
	public void operationResult(Object object) {
		onResult((Result)object);
		
	}
}
