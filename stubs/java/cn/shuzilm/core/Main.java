package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the device query id SDK. The query id, handed to the listener on the main thread,
 * is made from the key given to init, the channel and the device's Android id.
 */
public class Main {
    private static String sdkKey;

    public static void init(Context context, String key) {
        sdkKey = key;
    }

    public static void getQueryID(Context context, String channel, String message, int type, final Listener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = sdkKey + ":" + channel + ":" + message + ":" + type + ":" + androidId;
        final String queryId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> listener.handler(queryId));
    }
}
