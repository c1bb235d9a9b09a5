package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.OrderPolicy;

/**
 * Runs on the handler's thread. It replaces the content with a new OpenMemberView and shows an
 * OrderPolicy built from the holder's policy.
 */
class OrderPolicyRunnable implements Runnable {
    final OrderRequestThread parent;

    OrderPolicyRunnable(OrderRequestThread t) {
        this.parent = t;
    }

    @Override
    public void run() {
        OpenMemberView view = new OpenMemberView(this.parent.clickListener.activityHolder.mCurActivity, new Bundle());
        this.parent.clickListener.activityHolder.mCurActivity.setContentView(view);
        // Copies the code, message, mobile, MV order infos and user info one field at a time, then
        // sets the order type to net.
        OrderPolicy orderPolicy = new OrderPolicy();
        orderPolicy.setResCode(this.parent.clickListener.activityHolder.policy.getResCode());
        orderPolicy.setResMsg(this.parent.clickListener.activityHolder.policy.getResMsg());
        orderPolicy.setMobile(this.parent.clickListener.activityHolder.policy.getMobile());
        orderPolicy.setmVOrderInfos(this.parent.clickListener.activityHolder.policy.getmVOrderInfos());
        orderPolicy.setUserInfo(this.parent.clickListener.activityHolder.policy.getUserInfo());
        orderPolicy.setOrderType(OrderPolicy.OrderType.net);
        view.updateView(orderPolicy);
    }
}
