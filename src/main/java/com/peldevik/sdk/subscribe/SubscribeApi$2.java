package com.peldevik.sdk.subscribe;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * Activation request callback. Both outcomes are only logged under their own tags.
 */
public final class SubscribeApi$2 implements AdRequestCallback {
    final SubscribeApi subscribeApi;

    public SubscribeApi$2(SubscribeApi subscribeApi) {
        this.subscribeApi = subscribeApi;
    }

    @Override
    public final void onFailure(String error) {
        // A failure is only logged here. No retry is made.
        LogUtil.printJson(error,"subActivation_onFailure");
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.printJson(result,"subActivation_onResponse");
    }
}
