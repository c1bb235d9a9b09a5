/*
 * Background step that prepares the ringback-open screen shown with mode 1. It records the
 * own-ring monthly query on the activity, fetches the ringbackOpen OrderPolicy, and closes with
 * the policy's code and message unless that code is 000000 or 100100. On success it adds user info
 * and bundle extras and posts RingbackOpenViewTask. It differs from RingbackOpenAltThread only in
 * the task it posts.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.GetUserInfoRsp;
import com.cmsc.cmmusic.common.data.OrderPolicy;
import com.cmsc.cmmusic.common.data.OrderPolicy.OrderPolicyType;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.UserInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class RingbackOpenThread extends Thread {
    final CMMusicActivity activity;
    private final String serviceId;
    private final boolean confirmOrder;
    private final Bundle bundle;

    RingbackOpenThread(CMMusicActivity activity, String serviceId, boolean confirmOrder, Bundle bundle) {
        this.activity = activity;
        this.serviceId = serviceId;
        this.confirmOrder = confirmOrder;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        try {
            // Stored on the activity's shared field. A parse or IO failure is only printed, leaves
            // the field's previous value in place, and does not stop the policy request.
            activity.isOwnRingOrderMonthUserResult = SdkRequestHelper.queryOwnRingMonth(CMMusicActivity.mCurActivity);
            if (activity.isOwnRingOrderMonthUserResult != null) {
                boolean isOwnRingOrderMonthUser = "000000".equals(activity.isOwnRingOrderMonthUserResult.getResCode());

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        try {
            OrderPolicy orderPolicy = SdkRequestHelper.getOrderPolicy(activity, serviceId,
                    OrderPolicyType.ringbackOpen, confirmOrder);
            // Any code other than these two ends the flow with a Result built from the policy; a
            // null policy throws and reaches the outer catch.
            if (!"000000".equals(orderPolicy.getResCode()) && !"100100".equals(orderPolicy.getResCode())) {
                Result result = new Result();
                result.setResCode(orderPolicy.getResCode());
                result.setResMsg(orderPolicy.getResMsg());
                activity.closeActivity(result);
            } else {
                // 在resCode校验成功的情况下，获取用户信息并设置用户信息对象
                try {
                    // User info is best effort: exceptions are swallowed, and a null response
                    // leaves the policy's user info unset.
                    GetUserInfoRsp userInfoRsp = SdkRequestHelper.getUserInfo(activity);
                    if (userInfoRsp != null) {
                        UserInfo userInfo = null;
                        // On 301001 the response's user info is ignored, and a new UserInfo with
                        // memLevel "0" is attached.
                        if ("301001".equals(userInfoRsp.getResCode())) {
                            userInfo = new UserInfo();
                            userInfo.setMemLevel("0");
                        } else {
                            userInfo = userInfoRsp.getUserInfo();
                        }
                        orderPolicy.setUserInfo(userInfo);
                    }
                } catch (Exception e1) {
                    e1.fillInStackTrace();
                }
                bundle.putString("phoneNum", orderPolicy.getMobile());
				// Carries the own-ring query's resMsg, or null when no query result is stored.
				bundle.putString("isOwnRingOrderMonthUser", activity.isOwnRingOrderMonthUserResult == null ? null : activity.isOwnRingOrderMonthUserResult.getResMsg());
                activity.mUIHandler.post(new RingbackOpenViewTask(this, bundle, orderPolicy));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the error branch above, this path calls finish() without a Result.
            activity.finish();
        } finally {
            // Runs on every path so the progress bar never stays up.
            activity.hideProgressBar();
        }
    }
}
