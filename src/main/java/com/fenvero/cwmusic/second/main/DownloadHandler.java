/*
 * Turns download result messages into UI feedback on the handler's thread: what 1 carries the
 * music name in obj and shows a success alert, what 2 shows a short failure toast, and other codes
 * are ignored.
 */
package com.fenvero.cwmusic.second.main;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {	
	final MusicListActivity activity;

	DownloadHandler(MusicListActivity activity) {
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// FileDownloadTask sends this code only after the whole body has been written, with its
		// musicName as obj.
		case 1:
			String musicName = (String) msg.obj;
			activity.hideProgressBar();
			new AlertDialog.Builder(activity).setIcon(R.drawable.ic_launcher).setTitle("提示")
					.setMessage(musicName + "下载成功！" + "请到SD卡into4gMusic目录下查看。")
					.setPositiveButton("确定", null).show();
			break;
		case 2:
			activity.hideProgressBar();
			
			Toast.makeText(activity, "下载失败！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
}
