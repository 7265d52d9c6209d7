package com.peldevik.sdk.ad;

import android.app.Activity;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * Callback for the ad request. Success is handled in native code. Failure is only logged and is
 * never retried.
 */
public final class AdRequestListener implements AdRequestCallback {

    final AdManager adManager;

    final Activity activity;

    public AdRequestListener(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public final native void onSuccess(String jsonObject);

    @Override
    public final void onFailure(String s) {
        LogUtil.printJson(s, "requestAd_onFailure");
    }
}
