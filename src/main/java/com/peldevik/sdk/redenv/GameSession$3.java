package com.peldevik.sdk.redenv;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.interfaces.WithdrawCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * Withdrawal answer, handed to the game's callback.
 */
public final class GameSession$3 implements AdRequestCallback {
    final GameSession session;
    final WithdrawCallback callback;

    public GameSession$3(GameSession session, WithdrawCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.printJson(result, "withdraw_onResponse");
        callback.onSuccess(result);
    }

    @Override
    public final void onFailure(String error) {
        LogUtil.printJson(error, "withdraw_onFailure");
        callback.onFail(error);
    }
}
