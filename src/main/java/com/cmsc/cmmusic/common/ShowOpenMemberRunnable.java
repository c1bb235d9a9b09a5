/*
 * Runs on the handler's thread and replaces the activity content with a new OpenMemberView. It
 * copies the queried club user infos into the order view's shared policyObj, then passes that
 * policy to the new view.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.MemberOpenPolicy;

class ShowOpenMemberRunnable implements Runnable {
	final OpenMemberThread owner;
	private final MemberOpenPolicy result;

	ShowOpenMemberRunnable(OpenMemberThread owner, MemberOpenPolicy result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		OpenMemberView openMemberView = new OpenMemberView(
				owner.owner.view.mCurActivity, new Bundle());
		owner.owner.view.mCurActivity.setContentView(openMemberView);
		// This changes the policy object the order view still holds, not a copy.
		owner.owner.view.policyObj.setClubUserInfos(result.getClubUserInfos());
		openMemberView.updateView(owner.owner.view.policyObj);
	}
}
