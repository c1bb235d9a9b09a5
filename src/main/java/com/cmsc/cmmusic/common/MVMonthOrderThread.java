/*
 * Background step that fetches the MV monthly policy for the serviceIds in the bundle and decides
 * what follows. On code 000000 or 300002 it posts the login view for verifyCode, closes for sms,
 * and closes with a message when there are no order infos or all are already open. Otherwise it
 * attaches user info and posts MVMonthViewTask to the UI handler. Any other code closes the
 * activity with the policy's code and message, and an exception closes it with null.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.GetUserInfoRsp;
import com.cmsc.cmmusic.common.data.MVMonthPolicy;
import com.cmsc.cmmusic.common.data.MVMonthPolicy.OrderType;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.UserInfo;

class MVMonthOrderThread extends Thread {
    final CMMusicActivity activity;
    private final Bundle bundle;
    private final boolean confirmOrder;

    MVMonthOrderThread(CMMusicActivity activity, Bundle bundle, boolean confirmOrder) {
        this.activity = activity;
        this.bundle = bundle;
        this.confirmOrder = confirmOrder;
    }

    @Override
    public void run() {
        try {
            // If this returns null, the getResCode call below throws, and the outer catch closes
            // the activity with null.
            MVMonthPolicy policyObj = SdkRequestHelper.queryMvMonthPolicy(activity,
                    bundle.getStringArray("serviceIds"), confirmOrder);

            // Both codes count as success. Each inner branch either returns or posts a task, so
            // only one outcome reaches the activity.
            if ("000000".equals(policyObj.getResCode()) || "300002".equals(policyObj.getResCode())) {
                if (OrderType.verifyCode == policyObj.getOrderType()) {
                    activity.mUIHandler.post(new MVMonthLoginViewTask(this));
                    return;
                } else if (OrderType.sms == policyObj.getOrderType()) {
                    activity.closeActivity(null);
                    return;
                } else {
                    if (policyObj.getmVOrderInfos() == null) {
                        Result result = new Result();
                        result.setResCode(policyObj.getResCode());
                        result.setResMsg("未找到指定的包月类型！");
                        activity.closeActivity(result);
                        return;
                    }

                    if (policyObj.isAllOpen()) {
                        Result result = new Result();
                        result.setResCode(policyObj.getResCode());
                        result.setResMsg("指定的包月类型已开通！");
                        activity.closeActivity(result);
                        return;
                    }

                    // 在resCode校验成功的情况下，获取用户信息并设置用户信息对象
                    try {
                        // User info is optional: an exception here is swallowed, and a null
                        // response leaves the policy's user info unset, so the view still opens.
                        GetUserInfoRsp userInfoRsp = SdkRequestHelper.getUserInfo(activity);
                        if (userInfoRsp != null) {
                            UserInfo uInfo = null;
                            // On 301001 the response's user info is not used; a new UserInfo with
                            // memLevel "0" is attached instead.
                            if ("301001".equals(userInfoRsp.getResCode())) {
                                uInfo = new UserInfo();
                                uInfo.setMemLevel("0");
                            } else {
                                uInfo = userInfoRsp.getUserInfo();
                            }
                            policyObj.setUserInfo(uInfo);
                        }
                    } catch (Exception e1) {
                        e1.fillInStackTrace();
                    }

                    // MvMonthOpenView has to be built on the UI thread, so the bundle and the
                    // policy are handed to a posted task.
                    activity.mUIHandler.post(new MVMonthViewTask(this, bundle, policyObj));
                }
            } else {
                Result result = new Result();
                result.setResCode(policyObj.getResCode());
                result.setResMsg(policyObj.getResMsg());
                activity.closeActivity(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.closeActivity(null);
        } finally {
            // Runs on every path, including the early returns, so the progress bar is hidden as
            // soon as a task has been posted, before that task runs.
            activity.hideProgressBar();
        }

    }

}
