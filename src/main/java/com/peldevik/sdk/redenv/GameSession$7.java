package com.peldevik.sdk.redenv;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * Pocket money answer; both outcomes are only logged.
 */
public final class GameSession$7 implements AdRequestCallback {
    final GameSession session;

    public GameSession$7(GameSession session) {
        this.session = session;
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.printJson(result, "subPocketMoney_onResponse");
    }

    @Override
    public final void onFailure(String error) {
        LogUtil.printJson(error, "subPocketMoney_onFailure");
    }
}
