/*
 * Runs through a handler with a MemberOpenPolicy fetched elsewhere. It replaces the activity
 * content with a new OpenMemberView and rebuilds policyObj from the holder's toOrderPolicy. It
 * then copies the fetched club user infos into policyObj and fills the view.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.MemberOpenPolicy;

class MemberPolicyViewUpdater implements Runnable {
    final MemberPolicyFetchThread owner;
    private final MemberOpenPolicy policy;

    MemberPolicyViewUpdater(MemberPolicyFetchThread owner, MemberOpenPolicy policy) {
        this.owner = owner;
        this.policy = policy;
    }

    @Override
    public void run() {
        OpenMemberView view = new OpenMemberView(this.owner.owner.owner.mCurActivity, new Bundle());
        this.owner.owner.owner.mCurActivity.setContentView(view);
        // The MV month screen keeps its data in policy; policyObj is that data as an OrderPolicy.
        this.owner.owner.owner.policyObj = this.owner.owner.owner.toOrderPolicy();
        // Must come after toOrderPolicy, because that call replaces policyObj and would drop the
        // infos.
        this.owner.owner.owner.policyObj.setClubUserInfos(policy.getClubUserInfos());
        view.updateView(owner.owner.owner.policyObj);
    }
}
