package com.calrenix.votive.displaytvapp.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in its default shared preferences. Each getter names the
 * value it gives for a key that was never written.
 */
public class StorageUtils {

    private static SharedPreferences getPrefs(Context aContext) {
        return PreferenceManager.getDefaultSharedPreferences(aContext);
    }

    public static void putPref(Context aContext, String aKey, String aValue) {
        getPrefs(aContext).edit().putString(aKey, aValue).apply();
    }

    public static void putPref(Context aContext, String aKey, int aValue) {
        getPrefs(aContext).edit().putInt(aKey, aValue).apply();
    }

    public static void putPref(Context aContext, String aKey, boolean aValue) {
        getPrefs(aContext).edit().putBoolean(aKey, aValue).apply();
    }

    // null when absent
    public static String getPrefStr(Context aContext, String aKey) {
        return getPrefs(aContext).getString(aKey, null);
    }

    // -1 when absent
    public static int getPrefForInt(Context aContext, String aKey) {
        return getPrefs(aContext).getInt(aKey, -1);
    }

    // 0 when absent
    public static int getPrefIntZero(Context aContext, String aKey) {
        return getPrefs(aContext).getInt(aKey, 0);
    }

    // false when absent
    public static boolean getPrefForBool(Context aContext, String aKey) {
        return getPrefs(aContext).getBoolean(aKey, false);
    }

    public static void clearPref(Context aContext, String aKey) {
        getPrefs(aContext).edit().remove(aKey).apply();
    }
}
