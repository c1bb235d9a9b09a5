/*
 * Shows the owner's progress bar and starts a SongOpenThread, whose finally block hides it again.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class FullSongClickListener implements View.OnClickListener {

	final CPFullSongView owner;

	FullSongClickListener(CPFullSongView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.mCurActivity.showProgressBar("请稍候...");
		new SongOpenThread(this).start();
	}

}
