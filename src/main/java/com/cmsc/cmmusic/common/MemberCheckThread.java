/*
 * Posts an empty body to the member-check endpoint on a worker thread and picks the next screen
 * from the parsed reply. Any code other than 000000 closes the activity with that code and
 * message. Otherwise isExistent "0" posts the registration view, and "1" posts the
 * already-registered view with the response.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.RegistRsp;
import com.cmsc.cmmusic.common.data.Result;

class MemberCheckThread extends Thread {
    final CMMusicActivity activity;

    MemberCheckThread(CMMusicActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            RegistRsp registRsp = SdkRequestHelper.parseRegistRsp(HttpHelper
                    .postForStream(
                            this.activity,
                            "http://203.0.113.1:94/sdkServer/1.0/pay/member/check",
                            ""));
            if (!"000000".equals(registRsp.getResCode())) {
                Result result = new Result();
                result.setResCode(registRsp.getResCode());
                result.setResMsg(registRsp.getResMsg());
                activity.closeActivity(result);
            } else {
                String isExitstent = registRsp.getIsExistent().trim();
                // Any other isExistent value posts nothing, and only the progress bar is hidden.
                if ("0".equals(isExitstent)) {
                    activity.mUIHandler.post(new ShowRegistViewRunnable(this));
                } else if ("1".equals(isExitstent)) {
                    activity.mUIHandler.post(new ShowAlreadyRegistViewRunnable(
                            this, registRsp));
                }
            }
        } catch (Exception e) {
            // A failed request or a null isExistent ends here with closeActivity(null).
            e.printStackTrace();
            activity.closeActivity(null);
        } finally {
            activity.hideProgressBar();
        }
    }
}
