package com.peldevik.sdk.redenv;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * Red envelope progress answer; both outcomes are only logged.
 */
public final class GameSession$4 implements AdRequestCallback {
    final GameSession session;

    public GameSession$4(GameSession session) {
        this.session = session;
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.printJson(result, "subRedEnvProgress_onResponse");
    }

    @Override
    public final void onFailure(String error) {
        LogUtil.printJson(error, "subRedEnvProgress_onFailure");
    }
}
