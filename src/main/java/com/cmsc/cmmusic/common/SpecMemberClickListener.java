/*
 * Shows a waiting progress bar and starts a SpecMemberThread to open the special-member page.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class SpecMemberClickListener implements View.OnClickListener {
	final OrderView view;

	SpecMemberClickListener(OrderView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.mCurActivity.showProgressBar("请稍候...");
		new SpecMemberThread(this).start();
	}
}
