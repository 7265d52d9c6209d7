package com.peldevik.sdk.redenv;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * Coupon answer; both outcomes are only logged.
 */
public final class GameSession$6 implements AdRequestCallback {
    final GameSession session;

    public GameSession$6(GameSession session) {
        this.session = session;
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.printJson(result, "subRedEnvCoupon_onResponse");
    }

    @Override
    public final void onFailure(String error) {
        LogUtil.printJson(error, "subRedEnvCoupon_onFailure");
    }
}
