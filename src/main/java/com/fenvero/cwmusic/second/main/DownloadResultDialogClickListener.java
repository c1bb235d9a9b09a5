package com.fenvero.cwmusic.second.main;

import android.content.DialogInterface;

/**
 * onClick takes no action, and callback is not read here.
 */
class DownloadResultDialogClickListener implements
		DialogInterface.OnClickListener {
	final DownloadUrlCallback callback;

	DownloadResultDialogClickListener(final DownloadUrlCallback callback2) {
		callback = callback2;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
	}
}
