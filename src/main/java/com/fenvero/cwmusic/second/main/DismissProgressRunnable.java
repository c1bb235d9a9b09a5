/*
 * Dismisses the activity's loading dialog, if there is one, and clears the field so that later
 * runs do nothing.
 */
package com.fenvero.cwmusic.second.main;

//隐藏取消进度条
class DismissProgressRunnable implements Runnable {

	final TestActivity activity;
	DismissProgressRunnable(TestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
	}
}
