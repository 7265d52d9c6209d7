package com.peldevik.sdk.redenv;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * Piggy bank answer; both outcomes are only logged.
 */
public final class GameSession$8 implements AdRequestCallback {
    final GameSession session;

    public GameSession$8(GameSession session) {
        this.session = session;
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.printJson(result, "subPiggyBank_onResponse");
    }

    @Override
    public final void onFailure(String error) {
        LogUtil.printJson(error, "subPiggyBank_onFailure");
    }
}
