package com.peldevik.sdk.utils;

import com.peldevik.sdk.interfaces.AdRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getRate answer: its data.rate becomes the red envelope rate. A failure keeps the last rate.
 */
public final class RedEnvConfig$2 implements AdRequestCallback {
    final RedEnvConfig redEnvConfig;

    public RedEnvConfig$2(RedEnvConfig redEnvConfig) {
        this.redEnvConfig = redEnvConfig;
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.printJson(result, "getRate_onResponse");
        try {
            RedEnvConfig.redEnvRate = new JSONObject(result).getJSONObject("data").getString("rate");
        } catch (JSONException e) {
            LogUtil.e("getRate answer without rate: " + result);
        }
    }

    @Override
    public final void onFailure(String error) {
        LogUtil.printJson(error, "getRate_onFailure");
    }
}
