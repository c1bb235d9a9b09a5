package com.cmsc.cmmusic.init;

import android.content.Context;

import com.cmsc.cmmusic.common.data.Result;

/** SDK initialisation: it succeeds on a connected phone with a SIM (IMSI), whose identity then authorises the orders. */
public class InitCmmInterface {

    /** Runs off the UI thread at the app's start; the result tells whether the SDK can order without a login. */
    public static Result initCmmEnv(Context context) {
        Result result = new Result();
        boolean ok = false;
        if (!NetMode.isConnected(context)) {
            result.setResCode("100001");
            result.setResMsg("网络未连接");
        } else if (!GetAppInfoInterface.isImsiExist(context)) {
            result.setResCode("100002");
            result.setResMsg("未检测到SIM卡，订购前需短信验证登录");
        } else {
            ok = true;
            result.setResCode("000000");
            result.setResMsg("初始化成功");
        }
        PreferenceUtil.getPrefs(context).edit().putBoolean(PreferenceUtil.INIT, ok).commit();
        return result;
    }

    public static boolean initCheck(Context context) {
        return PreferenceUtil.getPrefs(context).getBoolean(PreferenceUtil.INIT, false)
                && GetAppInfoInterface.isImsiExist(context);
    }
}
