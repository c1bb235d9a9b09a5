package com.cmsc.cmmusic.common;

import android.content.Context;
import android.util.Log;

/** The SDK's log: info lines to logcat, and records kept in SharedPreferences. */
public class Logger {
    static final String PREFS = "cmsc_log";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** Saves the record under its time, synchronously (it runs in an uncaught-exception handler); never throws. */
    public static void log2Preferences(Context context, String msg) {
        try {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(String.valueOf(System.currentTimeMillis()), msg).commit();
        } catch (Throwable t) {
            Log.e("Logger", "log2Preferences", t);
        }
    }
}
