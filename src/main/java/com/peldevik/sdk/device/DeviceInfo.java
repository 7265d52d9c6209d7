/*
 * Static helpers that collect device identifiers for ad reports: a URL-encoded model name, the
 * WebView user agent, the Android ID, the OAID held in OaidState, and an IMEI read by reflection
 * from TelephonyManager. getOaid and getImei return an empty string when their source fails.
 * getEncodedModel returns its last good value, which is null if it has none.
 */
package com.peldevik.sdk.device;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.peldevik.sdk.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public final class DeviceInfo {

    private static String encodedModel;
    private static String oaidErrorCode;
    public static String getEncodedModel() {
        try {
            // URL encoding turns spaces into '+' and escapes reserved characters, so "Pixel 7"
            // becomes "Pixel+7".
            encodedModel = URLEncoder.encode(Build.MODEL, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedModel;
    }

    public static String getUserAgent(Activity activity) {
        // API 17 and later read the default agent without building a WebView. Older versions
        // construct one, which the platform requires on the UI thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return WebSettings.getDefaultUserAgent(activity);
        }
        WebView webview = new WebView(activity);
        return webview.getSettings().getUserAgentString();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取oaid
     */
    public static String getOaid() {
        String oaid = "";
        // OaidState reports support until setErrorCode clears it. Before the id arrives,
        // OaidState.oaid is null, so this returns "".
        if (OaidState.isOaidSupported()) {
            oaid = OaidState.getOaid();
        } else {
            LogUtil.i("idfa ==获取失败，ErrorCode: " + OaidState.getErrorCode());
            oaidErrorCode = OaidState.getErrorCode();
        }
        return (oaid == null) ? "" : oaid;
    }

    /**
     * 获取IMEI码
     */
    public static String getImei(Context context) {
        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> fClass = telephonyManager.getClass();
            // Reflection reaches getImei(int slot). A missing method, a denied permission or a
            // null TelephonyManager all land in the catch below and return "".
            Method method = fClass.getMethod("getImei", int.class);
            String imei1 = (String) method.invoke(telephonyManager, 0);
            String imei2 = (String) method.invoke(telephonyManager, 1);
            if (TextUtils.isEmpty(imei2)) { // 非双卡手机
                imei = (imei1 != null) ? imei1 : "";
            } else {
                // If slot 0 is empty but slot 1 is not, slot 1's IMEI is kept.
                if (!TextUtils.isEmpty(imei1)) { // 双卡手机
                    // With two IMEIs, the lexically smaller one is kept, so the result does not
                    // depend on slot order. For slots holding "B" and "A", "A" is returned.
                    imei = (imei1.compareTo(imei2) > 0) ? imei2 : imei1;
                } else {
                    imei = imei2;
                }
            }
            return (imei == null) ? "" : imei;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
