/*
 * Handler bound to the looper it is given; for any message it hides the progress bar, switches the
 * activity to landscape, and saves msg.obj as the play URI, so obj must be a String or null.
 */
package com.cmsc.cmmusic.common;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MvDownloadHandler extends Handler {

	final MvDownloadView owner;

	MvDownloadHandler(MvDownloadView owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.mCurActivity.hideProgressBar();
		owner.mCurActivity
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		String urlString = (String) msg.obj;
		SharedPrefs.savePlayUri(owner.mCurActivity, urlString);
	}

}
