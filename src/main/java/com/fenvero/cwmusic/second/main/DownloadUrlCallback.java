/*
 * Receives the vibrate-ring download URL result for one list position: a null result is ignored,
 * result code 000000 passes the URL and title to activity.downloadMusic, and any other code shows
 * an alert quoting that code.
 */
package com.fenvero.cwmusic.second.main;

import android.app.AlertDialog;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.DownloadResult;

class DownloadUrlCallback implements CMMusicCallback {
	final MusicItemAction action;
	/**
	 * A position in MusicDataManager's current window; the title is looked up from it when the
	 * result arrives.
	 */
	private final int index;
	DownloadUrlCallback(MusicItemAction action, int index) {
		this.action = action;
		this.index = index;
	}

	
	public void handleDownloadResult(DownloadResult downloadResult) {
		if (null != downloadResult) {
			if (downloadResult.getResCode().equals(
					"000000")) {
				action.activity.downloadMusic(downloadResult.getDownUrl(), MusicDataManager.getInstance().getTitle(index));
			} else {
				String details = "获取下载地址失败："
						+ downloadResult.getResCode();
					new AlertDialog.Builder(action.activity)
							.setTitle(MusicDataManager.getInstance().getTitle(index) + " 振铃下载")
							.setMessage(details)
							.setPositiveButton("取消",
									null)
							.show();
			}
		}
	}
	
	/**
	 * The cast assumes a DownloadResult or null; any other object throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public void operationResult(Object t) {
		handleDownloadResult((DownloadResult)t);
	}



}
