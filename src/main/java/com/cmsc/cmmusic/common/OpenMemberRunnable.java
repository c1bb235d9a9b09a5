/*
 * Runnable posted by RingbackOrderCallback that replaces the activity's content with a new
 * OpenMemberView built from an empty Bundle, then fills that view from the order view's policyObj.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

class OpenMemberRunnable implements Runnable{
	final RingbackOrderCallback callback;
	OpenMemberRunnable(RingbackOrderCallback callback){
		this.callback = callback;
	}
	@Override
		public void run() {
			OpenMemberView view = new OpenMemberView(
					callback.view.mCurActivity, new Bundle());
				callback.view.mCurActivity.setContentView(view);
				view.updateView(callback.view.policyObj);
		}

}
