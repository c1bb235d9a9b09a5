/*
 * Dismisses the activity's loadingDialog and sets the field to null, so a second run finds nothing
 * and does nothing.
 */
package com.fenvero.cwmusic.second.main;

class DismissDownloadDialogRunnable implements Runnable{

	final MusicListActivity activity;

	DismissDownloadDialogRunnable(MusicListActivity activity){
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
