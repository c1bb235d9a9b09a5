/*
 * Shows a wait bar and starts a MemberPolicyFetchThread, which hides the bar when its request
 * finishes.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class OpenButtonClickListener implements View.OnClickListener {
	final MvMonthOpenView owner;
	OpenButtonClickListener(MvMonthOpenView owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		// 显示等待条
		owner.mCurActivity.showProgressBar("请稍候...");
		new MemberPolicyFetchThread(this).start();
	}
}
