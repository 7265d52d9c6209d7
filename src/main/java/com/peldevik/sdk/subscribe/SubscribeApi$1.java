package com.peldevik.sdk.subscribe;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * Game-data request callback. Both outcomes are only logged, with a tag that tells them apart.
 */
public final class SubscribeApi$1 implements AdRequestCallback {
    final SubscribeApi subscribeApi;

    public SubscribeApi$1(SubscribeApi subscribeApi) {
        this.subscribeApi = subscribeApi;
    }

    @Override
    public final void onFailure(String error) {
        // A failure is not retried and is not reported to the caller.
        LogUtil.printJson(error,"subGameData_onFailure");
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.printJson(result,"subGameData_onResponse");
    }
}
