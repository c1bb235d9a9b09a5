/*
 * Looks up extended service info for the bundle's serviceId on a worker thread. A null reply
 * finishes the activity. A reply that carries any result code shows a toast and finishes. Only a
 * reply with a null result code is stored in the bundle under serviceExInfo and passed to
 * OpenCPMonthViewRunnable through the UI handler.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;
import android.util.Log;

import com.cmsc.cmmusic.common.data.ServiceExInfo;

class CPMonthServiceInfoThread extends Thread {
    final CMMusicActivity activity;
    private final Bundle bundle;

    CPMonthServiceInfoThread(CMMusicActivity activity, Bundle bundle) {
        super();
        this.activity = activity;
        this.bundle = bundle;
    }

    public void run() {
        try {
            ServiceExInfo serviceExInfo = SdkRequestHelper
                    .queryServiceEx(activity, bundle.getString("serviceId"));
            if (serviceExInfo == null) {
                activity.finish();
            } else {
                // A non-null code counts as an error here: 999010 gets its own toast and every
                // other code gets a shared one.
                if (serviceExInfo.getResCode() != null) {
                    activity.hideProgressBar();
                    if ("999010".equals(serviceExInfo.getResCode())) {
                        activity.showToast("请求IP不合法！");
                        activity.finish();
                    } else {
                        activity.showToast("该ID为无效服务，请查证后重新输入！");
                        activity.finish();
                    }
                } else {
                    Log.d("serviceExInfo", serviceExInfo.toString());
                    bundle.putSerializable("serviceExInfo", serviceExInfo);
                    activity.mUIHandler.post(new OpenCPMonthViewRunnable(this,
                            bundle));
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            activity.finish();
        } finally {
            activity.hideProgressBar();
        }
    }
}
