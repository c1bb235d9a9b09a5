/*
 * Callback for the ringback open operation: it casts the result to Result, closes the view's
 * activity with it, then hides the progress bar; a non-Result value throws ClassCastException.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

class RingbackOpenCallback implements CMMusicCallback{
	final RingbackOpenView view;
	RingbackOpenCallback(RingbackOpenView view){
		this.view = view;
	}
	@Override
		public void operationResult(Object data) {
			handleResult((Result) data);
		}

		public void handleResult(final Result resultInfo) {
			view.mCurActivity.closeActivity(resultInfo);
			view.mCurActivity.hideProgressBar();
		}
}
