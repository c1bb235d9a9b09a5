/*
 * Receives an SDK operation result, casts it to Result and closes the ringback order view's
 * current activity with it.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

class AutoOpenRingbackCallback implements CMMusicCallback{
	final AutoOpenRingbackOrderRingbackView owner;
	AutoOpenRingbackCallback(AutoOpenRingbackOrderRingbackView owner){
		this.owner=owner;
	}
	public void onResult(Result result) {
		owner.mCurActivity.closeActivity(result);
	}
	@Override
	public void operationResult(Object object) {
		onResult((Result)object);
	}

}
