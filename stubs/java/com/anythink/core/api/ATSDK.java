package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad network SDK's entry point. It only logs: the stand-in ads need no account.
 */
public class ATSDK {
    private static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init " + appId + " for " + context.getPackageName() + (networkLogDebug ? " (network log on)" : ""));
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }
}
