package com.anythink.core.common.utils;

import android.content.Context;

/**
 * Stand-in for the ad network SDK's preferences helper: strings in a named SharedPreferences file.
 */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
