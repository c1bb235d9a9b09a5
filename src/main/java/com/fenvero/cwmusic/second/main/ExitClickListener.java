/*
 * Exit dialog button handler that calls activity.helper.release() and then finishes the activity.
 */
package com.fenvero.cwmusic.second.main;

import android.content.DialogInterface;

class ExitClickListener implements android.content.DialogInterface.OnClickListener{

	final MusicListActivity activity;

	ExitClickListener(MusicListActivity activity){
		this.activity =activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.helper.release();
		activity.finish();
	}
}
