package com.cmsc.cmmusic.init;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The state and kind of the active network. */
public class NetMode {

    static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", the APN name of a mobile network in upper case (e.g. "CMWAP", "CMNET"), "MOBILE" when it has none, or "" offline. */
    public static String WIFIorMOBILE(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        String apn = info.getExtraInfo();
        return apn == null || apn.length() == 0 ? "MOBILE" : apn.toUpperCase();
    }
}
