/*
 * Shows a waiting progress bar, then starts an OpenMemberThread so the member-policy query runs
 * off the click thread.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class OpenMemberClickListener implements View.OnClickListener {
	final OrderView view;

	OpenMemberClickListener(OrderView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.mCurActivity.showProgressBar("请稍候...");
		new OpenMemberThread(this).start();
	}
}
