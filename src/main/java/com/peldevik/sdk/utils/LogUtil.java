package com.peldevik.sdk.utils;

import android.util.Log;

import org.json.JSONObject;

/**
 * The SDK's log. Info, warnings and JSON are written once log() has turned logging on;
 * errors always.
 */
public final class LogUtil {
    private static final String TAG = "PeldevikSDK";
    /**
     * Off until log() is called; nothing here turns it off again.
     */
    private static boolean enabled = false;

    public static void log() {
        enabled = true;
    }

    public static void i(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (enabled) {
            Log.w(TAG, msg);
        }
    }

    /**
     * Errors are written even while logging is off.
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Writes the JSON indented when it parses, as it is otherwise.
     */
    public static void printJson(String json, String tag) {
        if (!enabled) {
            return;
        }
        // A null json is caught below as well and written as "null".
        String text = json;
        try {
            // Indented by two spaces per level.
            text = new JSONObject(json).toString(2);
        } catch (Exception e) {
            // not a JSON object: written as it is
        }
        Log.i(TAG, tag + ": " + text);
    }
}
