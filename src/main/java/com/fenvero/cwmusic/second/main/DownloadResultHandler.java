/*
 * Handles result messages for TestActivity. A what 0 message with an object shows that object in a
 * dialog. After that, every case hides the progress indicators and resets requestTime once five
 * seconds have passed.
 */
package com.fenvero.cwmusic.second.main;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class DownloadResultHandler extends Handler {

		final TestActivity activity;
		
		DownloadResultHandler(TestActivity activity){
			this.activity = activity;
		}
		
		// 处理结果
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			long timePassed = System.currentTimeMillis() - activity.requestTime;
			switch (msg.what) {
			case 0:
				if (msg.obj == null) {
					activity.hideProgressBar();
					break;
				}
				// 是否收到信息
				new AlertDialog.Builder(TestActivity.currentActivity)
						.setTitle("结果").setMessage(msg.obj.toString())
						.setPositiveButton("确认", null).show();
			// Case 0 with an object falls through to here after its dialog is shown.
			default:
				// 隐藏进度条
				activity.hideProgressBar();
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}

				// 购买超时处理
				if (timePassed >= 5000L) {
					// Example: a result that arrives 6000 ms after the buy tap reaches here and
					// restarts the timing from now.
					if (activity.progressDialog != null) {
						activity.progressDialog.dismiss();
					}
					// 更新购买请求时间
					activity.requestTime = System.currentTimeMillis();
				}
				break;
			}
		}
	}
