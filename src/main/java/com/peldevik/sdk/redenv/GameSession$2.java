package com.peldevik.sdk.redenv;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.interfaces.InitRedEnvCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * Plan B red envelope init answer, handed to the game's callback.
 */
public final class GameSession$2 implements AdRequestCallback {
    final GameSession session;
    final InitRedEnvCallback callback;

    public GameSession$2(GameSession session, InitRedEnvCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.printJson(result, "initPlanBRedEnv_onResponse");
        callback.onSuccess(result);
    }

    @Override
    public final void onFailure(String error) {
        LogUtil.printJson(error, "initPlanBRedEnv_onFailure");
        callback.onFail(error);
    }
}
