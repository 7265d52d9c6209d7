package com.peldevik.sdk.utils;

import android.content.Context;

/**
 * Values the SDK keeps between starts, as text in its own preferences file.
 */
public final class SharedPrefsHelper {
    private static final String FILE = "peldevik_sdk";

    public static Object get(Context context, String key, Object defaultValue) {
        // getAll returns whatever type is stored under the key.
        Object value = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static void put(Context context, String key, Object value) {
        // Every value is stored as text: put(ctx, k, 5) followed by get returns "5", not 5. A null
        // value is stored as "null".
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, String.valueOf(value)).apply();
    }
}
