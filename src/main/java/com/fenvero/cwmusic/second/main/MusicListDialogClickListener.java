/*
 * Dialog button listener holding the activity; its onClick body is empty, so a click runs no code
 * of its own.
 */
package com.fenvero.cwmusic.second.main;

import android.content.DialogInterface;

class MusicListDialogClickListener implements DialogInterface.OnClickListener {
	final MusicListActivity activity;
	MusicListDialogClickListener(MusicListActivity activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
