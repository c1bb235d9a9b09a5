/*
 * Shows the file chooser's progress dialog when its delayed message arrives, unless
 * mShowProgressDialogFlag is set; in that case it only clears the flag.
 */
package com.cmsc.cmmusic.common;

import android.os.Handler;
import android.os.Message;

class FileProgressHandler extends Handler{
	final OpenFileOptions owner;
	FileProgressHandler(OpenFileOptions owner){
		this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		// 显示等待过程框
		if (!owner.mShowProgressDialogFlag) {
			owner.showProgressDialog();
		} else {
			owner.mShowProgressDialogFlag = false;
		}
	}
}
