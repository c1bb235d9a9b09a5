/*
 * Replaces the activity content with a new OpenMemberView and passes it the order view's existing
 * policyObj, with no new query data.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

class ShowSpecMemberRunnable implements Runnable {
	final SpecMemberThread owner;

	ShowSpecMemberRunnable(SpecMemberThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OpenMemberView openMemberView = new OpenMemberView(owner.owner.view.mCurActivity,
				new Bundle());
		owner.owner.view.mCurActivity.setContentView(openMemberView);
		openMemberView.updateView(owner.owner.view.policyObj);
	}
}
