/*
 * Fetches the order policy for a music ID and policy type on a worker thread, then routes the
 * outcome by the intent's ReqType. Error codes close the activity, except ringback-open with
 * 100100 and open-member with 300002, which still update the view. For those two request types, a
 * 000000 reply also closes unless the order type is verify-code. CP full-song and CP vibrate-ring
 * requests first add music info to the policy. A verify-code policy then posts the phone
 * login-auth view, while any other policy optionally gains user info and goes to view.updateView.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.GetUserInfoRsp;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicInfoResult;
import com.cmsc.cmmusic.common.data.OrderPolicy;
import com.cmsc.cmmusic.common.data.OrderPolicy.OrderType;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.UserInfo;

class OrderPolicyThread extends Thread {
    final CMMusicActivity activity;
    private final boolean checkFlag;
    private final boolean needUserInfo;
    private final OrderView view;
    private final String musicId;
    private final OrderPolicy.OrderPolicyType policyType;

    OrderPolicyThread(CMMusicActivity activity, String musicId,
                      OrderPolicy.OrderPolicyType policyType, boolean checkFlag,
                      OrderView view, boolean needUserInfo) {
        super();
        this.activity = activity;
        this.musicId = musicId;
        this.policyType = policyType;
        this.checkFlag = checkFlag;
        this.view = view;
        this.needUserInfo = needUserInfo;
    }

    public void run() {
        try {
            // A null policy lands in the outer catch, where the view falls back to an SMS policy.
            OrderPolicy orderCarrier = SdkRequestHelper.getOrderPolicy(activity, this.musicId,
                    this.policyType, this.checkFlag);
            // Only two pairs of ReqType and code reach the view here; every other non-000000 code
            // goes back through closeActivity, and the method returns either way.
            if (!"000000".equals(orderCarrier.getResCode())) {
                if (activity.getIntent().getIntExtra("ReqType", -1) == CMMusicActivity.REQ_RINGBACK_OPEN
                        && "100100".equals(orderCarrier.getResCode())) {
                    view.updateView(orderCarrier);
                } else if (activity.getIntent().getIntExtra("ReqType", -1) == CMMusicActivity.REQ_OPEN_MEMBER
                        && "300002".equals(orderCarrier.getResCode())) {
                    this.view.updateView(orderCarrier);
                } else {
                    Result result = new Result();
                    result.setResCode(orderCarrier.getResCode());
                    result.setResMsg(orderCarrier.getResMsg());
                    activity.closeActivity(result);
                }
                return;
            } else if (activity.getIntent().getIntExtra("ReqType", -1) == CMMusicActivity.REQ_RINGBACK_OPEN
                    && OrderType.verifyCode != orderCarrier.getOrderType()) {
                // Reached with code 000000: ringback-open, and open-member just below, continue
                // only for a verify-code policy, and other order types close with the 000000
                // result.
                Result result = new Result();
                result.setResCode(orderCarrier.getResCode());
                result.setResMsg(orderCarrier.getResMsg());
                activity.closeActivity(result);
                return;
            } else if (activity.getIntent().getIntExtra("ReqType", -1) == CMMusicActivity.REQ_OPEN_MEMBER
                    && OrderType.verifyCode != orderCarrier.getOrderType()) {
                Result result = new Result();
                result.setResCode(orderCarrier.getResCode());
                result.setResMsg(orderCarrier.getResMsg());
                activity.closeActivity(result);
                return;
            } else if (activity.getIntent().getIntExtra("ReqType", -1) == CMMusicActivity.REQ_CP_FULL_SONG
                    || activity.getIntent().getIntExtra("ReqType", -1) == CMMusicActivity.REQ_CP_VIBRATE_RING) {
                // A failed music lookup aborts with its own code. A null MusicInfo on success
                // leaves the policy's music info unset.
                MusicInfoResult musicInfoRet = MusicQueryInterface.getMusicInfoByMusicId(activity,
                        this.musicId);
                if (!"000000".equals(musicInfoRet.getResCode())) {
                    Result result = new Result();
                    result.setResCode(musicInfoRet.getResCode());
                    result.setResMsg(musicInfoRet.getResMsg());
                    activity.closeActivity(result);
                    return;
                }
                MusicInfo musicInfo = musicInfoRet.getMusicInfo();
                if (musicInfo != null) {
                    orderCarrier.setMusicInfo(musicInfo);
                }
            }

            if (OrderType.verifyCode == orderCarrier.getOrderType()) {
                activity.mUIHandler.post(new PhoneNoLoginAuthRunnable(this));
            } else {
                // User info is fetched only when needUserInfo is set. For 301001 a new UserInfo
                // with member level "0" is attached instead of the response's info.
                if (needUserInfo) {
                    try {
                        GetUserInfoRsp userInfoRet = SdkRequestHelper
                                .getUserInfo(activity);
                        if (userInfoRet != null) {
                            String resCode = userInfoRet.getResCode();
                            if ("301001".equals(resCode)) {
                                UserInfo userInfo = new UserInfo();
                                userInfo.setMemLevel("0");
                                orderCarrier.setUserInfo(userInfo);
                            } else {
                                orderCarrier.setUserInfo(userInfoRet
                                        .getUserInfo());
                            }
                        }
                    } catch (Exception e2) {
                        // A failed user-info request is ignored, so the view is still updated
                        // without user info.
                        e2.fillInStackTrace();
                    }
                }
                // updateView is called on this worker thread, while the verify-code branch posts
                // through mUIHandler.
                view.updateView(orderCarrier);
            }
        } catch (Exception e) {
            // Any exception, a null policy or null music result included, shows a new policy of
            // order type sms instead of closing the activity.
            e.printStackTrace();
            OrderPolicy smsPolicy = new OrderPolicy();
            smsPolicy.setOrderType(OrderType.sms);
            view.updateView(smsPolicy);
        } finally {
            // Runs on every path, the early returns included.
            activity.hideProgressBar();
        }
    }
}
