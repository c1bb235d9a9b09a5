/*
 * Static helpers that store and read four values in one private preferences file named after the
 * application info's name: a name, a play URI, a check state and a first-use flag. Each writer
 * commits before returning, and each reader falls back to a default when the key is absent.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.content.SharedPreferences;

final class SharedPrefs {
    static SharedPreferences getPrefs(Context context) {
        // Every helper goes through here, so all four keys share this one file; MODE_PRIVATE keeps
        // it readable only by this app.
        return context.getSharedPreferences(context.getApplicationInfo().name,
                Context.MODE_PRIVATE);
    }

    static void saveName(Context context, String name) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) {
            SharedPreferences.Editor e = sp.edit();
            e.putString("NAME", name);
            // commit writes synchronously; its boolean success result is not checked here or in
            // the other savers.
            e.commit();
        }
    }

    static void savePlayUri(Context context, String uri) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) {
            SharedPreferences.Editor e = sp.edit();
            e.putString("playuri", uri);
            e.commit();
        }
    }

    public static void saveCheckState(Context context, boolean checkState) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) {
            SharedPreferences.Editor e = sp.edit();
            e.putBoolean("CHECKSTATE", checkState);
            e.commit();
        }
    }

    public static void saveFirstUse(Context context, boolean firstUse) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) {
            SharedPreferences.Editor e = sp.edit();
            e.putBoolean("FIRST_USE", firstUse);
            e.commit();
        }
    }

    static String getName(Context context) {
        SharedPreferences sp = getPrefs(context);
        // Returns an empty string when no name was ever saved.
        return sp == null ? "" : sp.getString("NAME", "");
    }

    static String getPlayUri(Context context) {
        SharedPreferences sp = getPrefs(context);
        return sp == null ? "" : sp.getString("playuri", "");
    }

    public static boolean getCheckState(Context context) {
        SharedPreferences sp = getPrefs(context);
        return sp == null ? false : sp.getBoolean("CHECKSTATE", false);
    }

    public static boolean getFirstUse(Context context) {
        SharedPreferences sp = getPrefs(context);
        // The defaults differ: an absent key reads as true, meaning first use, while a null
        // SharedPreferences reads as false.
        return sp == null ? false : sp.getBoolean("FIRST_USE", true);
    }
}
