package com.fenvero.cwmusic.second.main;

import android.app.AlertDialog;
import android.util.Log;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.DownloadResult;

class DownloadCallback implements CMMusicCallback {

	final TestActivity activity;
	DownloadCallback(TestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void operationResult(Object resultObj) {
		// The result is cast to DownloadResult.
		showResult((DownloadResult) resultObj);
	}

	// 返回操作结果
	public void showResult(DownloadResult result) {
		// A null result, or one that arrives after the screen was left, shows no dialog but is still
		// logged below.
		if (result != null && !TestActivity.currentActivity.isFinishing()) {
			// 新建提示对话框
			new AlertDialog.Builder(TestActivity.currentActivity).setTitle(
					"getFullSongDownloadUrlByNet")
					.setMessage(result.toString())
					.setPositiveButton("确认", null).show();
		}
		Log.d("MainLeiDian", "FullSong Download result is " + result);
	}	
}
