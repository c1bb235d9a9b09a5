/*
 * Background step that prepares the ringback-open screen shown with mode 2. It first stores the
 * own-ring monthly query in the activity's shared isOwnRingOrderMonthUserResult, then fetches the
 * ringbackOpen OrderPolicy. A code other than 000000 or 100100 closes the activity with that code
 * and message. On success it attaches user info, puts phoneNum and isOwnRingOrderMonthUser into
 * the bundle and posts RingbackOpenAltViewTask.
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

class RingbackOpenAltThread extends Thread {
    final CMMusicActivity activity;
    private final String serviceId;
    private final boolean confirmOrder;
    private final Bundle bundle;

    RingbackOpenAltThread(CMMusicActivity activity, String serviceId, boolean confirmOrder, Bundle bundle) {
        this.activity = activity;
        this.serviceId = serviceId;
        this.confirmOrder = confirmOrder;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        try {
            // The result goes into a field on the activity. If this call throws IOException or
            // XmlPullParserException, the field keeps its previous value and the order policy is
            // still fetched below.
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
            // A null policy throws here and reaches the outer catch, which finishes the activity
            // instead of closing it with a result.
            if (!"000000".equals(orderPolicy.getResCode()) && !"100100".equals(orderPolicy.getResCode())) {
                Result result = new Result();
                result.setResCode(orderPolicy.getResCode());
                result.setResMsg(orderPolicy.getResMsg());
                activity.closeActivity(result);
            } else {
                // 在resCode校验成功的情况下，获取用户信息并设置用户信息对象
                try {
                    // Any failure while getting user info is swallowed, and a null response leaves
                    // the policy without user info; the screen is posted either way.
                    GetUserInfoRsp userInfoRsp = SdkRequestHelper.getUserInfo(activity);
                    if (userInfoRsp != null) {
                        UserInfo userInfo = null;
                        // On 301001 a new UserInfo with memLevel "0" replaces the response's own
                        // user info.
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
                // Carries the resMsg of the own-ring query, not its resCode. The value is null
                // when the query returned null, or when it threw and no earlier value was set.
                bundle.putString("isOwnRingOrderMonthUser", activity.isOwnRingOrderMonthUserResult == null ? null : activity.isOwnRingOrderMonthUserResult.getResMsg());
                activity.mUIHandler.post(new RingbackOpenAltViewTask(this, bundle, orderPolicy));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // finish() is called directly here, with no Result object.
            activity.finish();
        } finally {
            // Hides the progress bar on every path, success or failure.
            activity.hideProgressBar();
        }
    }
}
