package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.MemberOpenPolicy;
import com.cmsc.cmmusic.common.data.OrderPolicy;

/**
 * Swaps in a fresh OpenMemberView, then fills it from the fetched policy's club user infos.
 */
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
        // The MV month screen keeps its data in policy; its OrderPolicy is built as in
        // OrderPolicyRunnable.
        MvMonthOpenView mv = this.owner.owner.owner;
        mv.policyObj = new OrderPolicy();
        mv.policyObj.setResCode(mv.policy.getResCode());
        mv.policyObj.setResMsg(mv.policy.getResMsg());
        mv.policyObj.setMobile(mv.policy.getMobile());
        mv.policyObj.setmVOrderInfos(mv.policy.getmVOrderInfos());
        mv.policyObj.setUserInfo(mv.policy.getUserInfo());
        mv.policyObj.setOrderType(OrderPolicy.OrderType.net);
        // The club user infos are copied onto policyObj before updateView, which is given
        // policyObj rather than the fetched policy.
        this.owner.owner.owner.policyObj.setClubUserInfos(policy.getClubUserInfos());
        view.updateView(owner.owner.owner.policyObj);
    }
}
