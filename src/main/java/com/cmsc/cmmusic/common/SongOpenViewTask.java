package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.SongOpenPolicy;

/**
 * 功能描述：实现线程之间的通信
 */
class SongOpenViewTask implements Runnable {
	final SongOpenThread owner;
	private final SongOpenPolicy querySongMonthRsp;

	SongOpenViewTask(SongOpenThread owner, SongOpenPolicy querySongMonthRsp) {
		this.owner = owner;
		this.querySongMonthRsp = querySongMonthRsp;
	}

	@Override
	public void run() {
		OpenSongMonthView openSongMonthView = new OpenSongMonthView(owner.owner.owner.mCurActivity, new Bundle());
		owner.owner.owner.mCurActivity.setContentView(openSongMonthView);
		// The song-month infos are written into the CPFullSongView's shared policy object.
		// updateView must come after this so it can see them.
		owner.owner.owner.policyObj.setSongMonthInfos(querySongMonthRsp.getSongMonthInfos());
		openSongMonthView.updateView(owner.owner.owner.policyObj);
	}

}
