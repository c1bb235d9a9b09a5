/*
 * Closes progress dialogs in response to messages: hideProgressBar posts a DismissRunnable that
 * closes and clears dialog, and handleMessage also dismisses progressDialog when it is set. Only a
 * what of 0 with a null obj leaves the dialogs open; a what of 0 with a result, or any other what,
 * closes them.
 */
package com.fenvero.cwmusic.second.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class ProgressHandler extends Handler {

	private Context context = null;

	/**
	 * Package-visible so DismissRunnable can close and clear it.
	 */
	ProgressDialog dialog = null;
	private long startTime;
	private ProgressDialog progressDialog;

	public void setContext(Context context) {
		this.context = null;
		this.context = context;
	}

	private void hideProgressBar() {
		Log.d("MusicListActivity", "hideProgressBar invoked!");
		post(new DismissRunnable(this));

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (msg.obj == null) {
				break;
			}
			// a message carrying a result falls through to dismiss the dialogs
		default:
			hideProgressBar();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			break;
		}
	}

}
