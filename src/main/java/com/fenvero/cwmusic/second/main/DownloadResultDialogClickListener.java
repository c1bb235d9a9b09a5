/*
 * Dialog button listener that keeps a DownloadUrlCallback reference; its onClick body is empty, so
 * a click runs no code of its own.
 */
package com.fenvero.cwmusic.second.main;

import android.content.DialogInterface;

class DownloadResultDialogClickListener implements
		DialogInterface.OnClickListener {
	final DownloadUrlCallback callback;

	DownloadResultDialogClickListener(final DownloadUrlCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
