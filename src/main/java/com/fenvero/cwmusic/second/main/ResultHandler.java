/*
 * Handles result messages for MusicPlayerController. A what 0 message with an object shows that
 * object in a dialog on the controller's activity. Every case then hides the progress indicators,
 * and a null object only hides the bar.
 */
package com.fenvero.cwmusic.second.main;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
	final MusicPlayerController playerScreen;

	ResultHandler(MusicPlayerController playerScreen) {
		this.playerScreen = playerScreen;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// Elapsed ms since requestTime; at 5000 or more, it is reset to now.
		long timePassed = System.currentTimeMillis() - playerScreen.requestTime;
		switch (msg.what) {
		case 0:
			if (msg.obj == null) {
				playerScreen.hideProgressBar();
				break;
			}
			new AlertDialog.Builder(playerScreen.activity).setTitle("结果")
					.setMessage(msg.obj.toString())
					.setPositiveButton("确认", null).show();
		// Case 0 with an object falls through to here after its dialog is shown.
		default:
			playerScreen.hideProgressBar();
			if (playerScreen.progressDialog != null) {
				playerScreen.progressDialog.dismiss();
			}

			// 超时处理
			if (timePassed >= 5000L) {
				if (playerScreen.progressDialog != null) {
					playerScreen.progressDialog.dismiss();
				}
				// 更新请求时间
				playerScreen.requestTime = System.currentTimeMillis();
			}
			break;
		}
	}
}
