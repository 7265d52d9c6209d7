package com.peldevik.sdk.redenv;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * Plan B progress answer; both outcomes are only logged.
 */
public final class GameSession$5 implements AdRequestCallback {
    final GameSession session;

    public GameSession$5(GameSession session) {
        this.session = session;
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.printJson(result, "subPlanBRedEnvPro_onResponse");
    }

    @Override
    public final void onFailure(String error) {
        LogUtil.printJson(error, "subPlanBRedEnvPro_onFailure");
    }
}
