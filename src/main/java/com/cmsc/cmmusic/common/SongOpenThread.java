/*
 * Background thread started by FullSongClickListener that queries the song-month policy. Only a
 * non-null response with code 000000 leads on: SongOpenViewTask is posted to the owning
 * CPFullSongView's mHandler. Any other response, or any exception, shows a toast, and the finally
 * block hides the progress bar.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.SongOpenPolicy;

class SongOpenThread extends Thread {

	final FullSongClickListener owner;

	SongOpenThread(FullSongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			SongOpenPolicy querySongMonthRsp = SdkRequestHelper.querySongMonth(owner.owner.mCurActivity);
			if (querySongMonthRsp != null && "000000".equals(querySongMonthRsp.getResCode())) {
				// The new view is created on the handler's thread, not on this background thread.
				owner.owner.mHandler.post(new SongOpenViewTask(this, querySongMonthRsp));
			} else {
				owner.owner.mCurActivity.showToast("请求失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.owner.mCurActivity.showToast("请求失败");
		} finally {
			owner.owner.mCurActivity.hideProgressBar();
		}

	}

}
