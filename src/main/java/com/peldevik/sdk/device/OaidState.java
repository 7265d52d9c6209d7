package com.peldevik.sdk.device;

import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

/**
 * 描述: 存储和管理OAID信息，包括OAID值支持状态和错误代码。
 */
public final class OaidState {
    public static String oaid;
    private static boolean oaidSupported;

    static {
        // Support is assumed until setErrorCode clears it, so getOaid can read oaid while it is
        // still null before any callback.
        oaidSupported = true;
    }
    ApplicationInfo appInfo = null;

    private static int errorCode;

    /**
     * 返回OAID值。
     *
     * @return OAID值。
     */
    public static String getOaid() {
        return oaid;
    }

    /**
     * 设置错误代码并标记OAID不支持。
     *
     * @param errorCode 错误代码。
     */
    public static void setErrorCode(int errorCode) {
        OaidState.oaidSupported = false;
        OaidState.errorCode = errorCode;
    }

    /**
     * 设置OAID支持状态。
     *
     * @param oaidSupported 新的OAID支持状态。
     */
    public static void setOaidSupported(boolean oaidSupported) {
        OaidState.oaidSupported = oaidSupported;
    }

    /**
     * 返回错误代码
     *
     * @return 错误代码。
     */
    public static String getErrorCode() {
        // Returns "0" while no error code has been set.
        return String.valueOf(errorCode);
    }

    /**
     * 返回OAID支持状态。
     *
     * @return OAID支持状态。
     */
    public static boolean isOaidSupported() {
        return oaidSupported;
    }
    /**
     * MSA's answer to InitSdk: 1008614 means the id comes later through MdidListener; any other
     * code that reaches here is an error and marks the OAID as not supported.
     */
    public static void onResult(int code) {
        if (code == 1008614) {
            OaidState.errorCode = code;
            return;
        }
        setErrorCode(code);
    }

    /**
     * This instance callback writes the static oaid, so every OaidState instance updates the same
     * shared value.
     */
    public MdidListener.OaidCallback oaidCallback = new MdidListener.OaidCallback() {
        @Override
        public void onOaidReceived(@NonNull String oaid) {
            OaidState.oaid = oaid;
        }
    };
}
