package com.peldevik.sdk.redenv;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.interfaces.InitRedEnvCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * Red envelope init answer, handed to the game's callback.
 */
public final class GameSession$1 implements AdRequestCallback {
    final GameSession session;
    final InitRedEnvCallback callback;

    public GameSession$1(GameSession session, InitRedEnvCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.printJson(result, "redEnvelopInit_onResponse");
        callback.onSuccess(result);
    }

    @Override
    public final void onFailure(String error) {
        LogUtil.printJson(error, "redEnvelopInit_onFailure");
        callback.onFail(error);
    }
}
