package com.anythink.core.common.utils;

import android.util.Log;

/**
 * Stand-in for the ad network SDK's logger: debug lines to logcat.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
