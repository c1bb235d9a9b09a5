/*
 * Fetches the ringback-open order policy for one music ID on a worker thread and picks the next
 * screen. With code 000000 or 100100, a verify-code order type posts RingbackVerifyRunnable. Any
 * other order type first attaches user info and the phone number, then posts
 * RingbackConfirmRunnable with the filled bundle. Every other code closes the activity with that
 * code and message, and the progress bar is hidden on every exit.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

import com.cmsc.cmmusic.common.data.GetUserInfoRsp;
import com.cmsc.cmmusic.common.data.OrderPolicy;
import com.cmsc.cmmusic.common.data.OrderPolicy.OrderType;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.UserInfo;

class BuyRingbackOpenThread extends Thread {
    final CMMusicActivity activity;
    private final boolean checkFlag;
    private final Bundle extras;
    private final String musicId;

    BuyRingbackOpenThread(CMMusicActivity activity, String musicId,
                        boolean checkFlag, Bundle extras) {
        super();
        this.activity = activity;
        this.musicId = musicId;
        this.checkFlag = checkFlag;
        this.extras = extras;
    }

    public void run() {
        try {
            OrderPolicy orderCarrier = SdkRequestHelper.getOrderPolicy(activity,
                    this.musicId, OrderPolicy.OrderPolicyType.ringbackOpen, this.checkFlag);
            // Any code other than these two, a null code included, goes to the else branch and is
            // returned through closeActivity.
            if ("000000".equals(orderCarrier.getResCode()) || "100100".equals(orderCarrier.getResCode())) {
                if (OrderType.verifyCode == orderCarrier.getOrderType()) {
                    activity.mUIHandler.post(new RingbackVerifyRunnable(this));
                } else {
                    try {
                        GetUserInfoRsp userInfo = SdkRequestHelper
                                .getUserInfo(activity);
                        if (userInfo != null) {
                            String resCode = userInfo.getResCode();
                            // For 301001 a new UserInfo with member level "0" is attached in place
                            // of the response's info, so the policy still carries a user object.
                            if ("301001".equals(resCode)) {
                                UserInfo currentUserInfo = new UserInfo();
                                currentUserInfo.setMemLevel("0");
                                orderCarrier.setUserInfo(currentUserInfo);
                            } else {
                                orderCarrier.setUserInfo(userInfo.getUserInfo());
                            }
                        }
                    } catch (Exception e3) {
                        // A failed user-info request is ignored, and the confirm step is still
                        // posted without user info.
                        e3.fillInStackTrace();
                    }
                    // phoneNum is written into the caller's own bundle, which
                    // RingbackConfirmRunnable then receives.
                    extras.putString("phoneNum", orderCarrier.getMobile());
                    activity.mUIHandler.post(new RingbackConfirmRunnable(this, extras, orderCarrier));
                }
            } else {
                Result result = new Result();
                result.setResCode(orderCarrier.getResCode());
                result.setResMsg(orderCarrier.getResMsg());
                activity.closeActivity(result);
            }
        } catch (Exception e2) {
            // Any failure, such as a null policy, finishes the activity directly rather than
            // through closeActivity.
            e2.printStackTrace();
            activity.finish();
        } finally {
            activity.hideProgressBar();
        }
    }
}
