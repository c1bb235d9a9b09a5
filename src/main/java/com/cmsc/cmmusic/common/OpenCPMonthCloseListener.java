/*
 * Closes the CP monthly screen with a null result, so the caller gets no data back.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

/**
 * 包月开通关闭事件监听处理器
 */
class OpenCPMonthCloseListener implements View.OnClickListener {
	final OpenCPMonthView owner;
	OpenCPMonthCloseListener(OpenCPMonthView owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		// 关闭界面，不返回数据
		owner.cmMusicActivity.closeActivity(null);
	}
}
