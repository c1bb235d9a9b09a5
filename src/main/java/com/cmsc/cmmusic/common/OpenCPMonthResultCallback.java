/*
 * Casts the SDK result to Result and closes the CP monthly view's activity with it.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

class OpenCPMonthResultCallback implements CMMusicCallback {
	final OpenCPMonthClickListener owner;
	OpenCPMonthResultCallback(OpenCPMonthClickListener owner){
		this.owner=owner;
	}
	public void onResult(Result result) {
		owner.owner.cmMusicActivity.closeActivity(result);
	}
	@Override
	public void operationResult(Object object) {				
		onResult((Result)object);
	}
}
