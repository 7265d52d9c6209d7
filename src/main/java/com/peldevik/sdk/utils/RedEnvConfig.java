package com.peldevik.sdk.utils;

import com.peldevik.sdk.entity.AdReportInfo;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.interfaces.AdRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Red envelope state of the ad reports: the rate that getRate last answered, and the report of
 * each ad event.
 */
public final class RedEnvConfig {
    /**
     * "" until the first getRate answer.
     */
    public static String redEnvRate = "";

    /**
     * Sends info as it stands; nothing here fills in sign or any other field.
     */
    public static void report(AdReportInfo info) {
        // The same JSON text is logged and sent. The response is only logged.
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

    /**
     * getRate answer: its data.rate becomes the red envelope rate. A failure keeps the last rate.
     */
    public static final class RateAnswer implements AdRequestCallback {
        final RedEnvConfig redEnvConfig;

        public RateAnswer(RedEnvConfig redEnvConfig) {
            this.redEnvConfig = redEnvConfig;
        }

        @Override
        public final void onResponse(String result) {
            LogUtil.printJson(result, "getRate_onResponse");
            try {
                // Runs on the main thread, so redEnvRate is always written there.
                RedEnvConfig.redEnvRate = new JSONObject(result).getJSONObject("data").getString("rate");
            } catch (JSONException e) {
                // A body that isn't JSON, or lacks data or rate, leaves the previous rate in
                // place.
                LogUtil.e("getRate answer without rate: " + result);
            }
        }

        @Override
        public final void onFailure(String error) {
            LogUtil.printJson(error, "getRate_onFailure");
        }
    }
}
