package com.peldevik.sdk.utils;

import com.peldevik.sdk.entity.AdReportInfo;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.interfaces.AdRequestCallback;

/**
 * Red envelope state of the ad reports: the rate that getRate last answered, and the report of
 * each ad event.
 */
public final class RedEnvConfig {
    /**
     * "" until the first getRate answer.
     */
    public static String redEnvRate = "";

    public static void report(AdReportInfo info) {
        LogUtil.printJson(info.toString(), "reportAdvInfo_json");
        HttpClient.request("post", ApiConfig.reportAdvUrl, info.toString(), new AdRequestCallback() {
            @Override
            public void onResponse(String result) {
                LogUtil.printJson(result, "reportAdvInfo_onResponse");
            }

            @Override
            public void onFailure(String error) {
                LogUtil.printJson(error, "reportAdvInfo_onFailure");
            }
        });
    }
}
