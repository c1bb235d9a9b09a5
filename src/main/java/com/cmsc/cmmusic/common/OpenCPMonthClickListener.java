/*
 * Asks the SDK to open the CP monthly service for the view's service id and sequence; the result
 * callback then closes the activity with that result.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

/**
 * 包月开通点击事件监听处理器
 */
class OpenCPMonthClickListener implements View.OnClickListener {
	final OpenCPMonthView owner;
	
	OpenCPMonthClickListener(OpenCPMonthView owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		// 显示等待条
		owner.cmMusicActivity.showProgressBar("请稍候...");
		SdkRequestHelper.openCp(owner.cmMusicActivity,owner.serviceId,owner.definedseq,new OpenCPMonthResultCallback(this));
		// 关闭进度条
		owner.cmMusicActivity.hideProgressBar();
	}

}
