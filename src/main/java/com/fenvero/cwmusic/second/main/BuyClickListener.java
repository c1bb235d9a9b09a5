/*
 * Handles the buy button by recording the tap time on the activity and then requesting the
 * download URL for its current song.
 */
package com.fenvero.cwmusic.second.main;

import android.view.View;
import android.view.View.OnClickListener;

class BuyClickListener implements OnClickListener {

	final TestActivity activity;
	BuyClickListener(TestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 购买请求的时间
		activity.requestTime = System.currentTimeMillis();
		activity.fetchDownloadUrl(activity.currentIndex);
	}
}
