/*
 * Starts the third-party identifier SDK with a key. queryId stays empty until QueryIdListener
 * stores a value, and an init failure is only printed.
 */
package com.peldevik.sdk.device;

import android.content.Context;

import cn.shuzilm.core.Main;

/**
 * 数盟sdk 初始化
 */
public final class QueryIdHelper {

    public static String queryId = "";

    public static void initShuzilm(Context context, String sdkKey) {
        try {
            Main.init(context, sdkKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
