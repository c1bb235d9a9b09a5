/*
 * Shows the file options for the ring view. They are created on the first click, starting at
 * FilePath.SDCARD, and reused afterwards, so the dismiss listener is set only once.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class OpenFileClickListener implements View.OnClickListener {
	final OrderOwnRingView view;

	OpenFileClickListener(OrderOwnRingView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.mOpenFileOptions == null) {
			view.mOpenFileOptions = new OpenFileOptions(OrderOwnRingView.mCurActivity, null,
					FilePath.SDCARD);
			view.mOpenFileOptions.setDissmissReturnListener(view.mReturnListener);
		}
		view.mOpenFileOptions.showFileOptions();
	}
}
