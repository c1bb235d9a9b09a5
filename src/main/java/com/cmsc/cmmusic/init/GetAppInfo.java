package com.cmsc.cmmusic.init;

import android.content.Context;

/** Identification of the calling app, sent as the excode header with every request. */
public class GetAppInfo {

    public static String getexCode(Context context) {
        return context.getPackageName();
    }
}
