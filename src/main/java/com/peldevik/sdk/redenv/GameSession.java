/*
 * Holds one shared red envelope session and the backend answer handlers for its requests. The
 * session is a lazily made singleton carrying the game's activity and device info, with the player
 * id kept in a static field. Each nested class adapts AdRequestCallback: it logs the backend text
 * under a tag of its own. InitAnswer, PlanBInitAnswer and WithdrawAnswer then pass that text
 * unchanged to the game's callback, while the other five stop at the log.
 */
package com.peldevik.sdk.redenv;

import android.app.Activity;

import com.peldevik.sdk.entity.DeviceReportInfo;
import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.interfaces.InitRedEnvCallback;
import com.peldevik.sdk.interfaces.WithdrawCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * The red envelope session: the player and the init request whose ids the later submissions
 * and the withdrawal reuse.
 */
public final class GameSession {
    /**
     * Static, so it is shared by every instance and readable without getInstance.
     */
    public static String userId;
    private static GameSession instance;
    /**
     * Neither field is set in this class; both stay null until a caller assigns them.
     */
    public Activity activity;
    public DeviceReportInfo requestInfo;

    /**
     * Made on the first call and reused for the rest of the process.
     */
    public static GameSession getInstance() {
        if (instance == null) {
            instance = new GameSession();
        }
        return instance;
    }

    /**
     * Red envelope init answer, handed to the game's callback.
     */
    public static final class InitAnswer implements AdRequestCallback {
        final GameSession session;
        final InitRedEnvCallback callback;

        /**
         * The callback must not be null, because both outcomes call it without a check.
         */
        public InitAnswer(GameSession session, InitRedEnvCallback callback) {
            this.session = session;
            this.callback = callback;
        }

        @Override
        public final void onResponse(String result) {
            // Logging comes first, so the body is in the log even if the game's callback throws.
            LogUtil.printJson(result, "redEnvelopInit_onResponse");
            // Passed unparsed; any error the backend reports inside a successful response still
            // arrives through onSuccess.
            callback.onSuccess(result);
        }

        @Override
        public final void onFailure(String error) {
            // When the request went through HttpClient, this text is either an HTTP status with
            // its body or an exception's text.
            LogUtil.printJson(error, "redEnvelopInit_onFailure");
            callback.onFail(error);
        }
    }

    /**
     * Plan B red envelope init answer, handed to the game's callback.
     */
    public static final class PlanBInitAnswer implements AdRequestCallback {
        final GameSession session;
        final InitRedEnvCallback callback;

        public PlanBInitAnswer(GameSession session, InitRedEnvCallback callback) {
            this.session = session;
            this.callback = callback;
        }

        @Override
        public final void onResponse(String result) {
            LogUtil.printJson(result, "initPlanBRedEnv_onResponse");
            // Same hand-off as InitAnswer, under the plan B log tag.
            callback.onSuccess(result);
        }

        @Override
        public final void onFailure(String error) {
            LogUtil.printJson(error, "initPlanBRedEnv_onFailure");
            callback.onFail(error);
        }
    }

    /**
     * Withdrawal answer, handed to the game's callback.
     */
    public static final class WithdrawAnswer implements AdRequestCallback {
        final GameSession session;
        final WithdrawCallback callback;

        public WithdrawAnswer(GameSession session, WithdrawCallback callback) {
            this.session = session;
            this.callback = callback;
        }

        @Override
        public final void onResponse(String result) {
            // The withdrawal body reaches the game unchanged; its content is not checked here.
            LogUtil.printJson(result, "withdraw_onResponse");
            callback.onSuccess(result);
        }

        @Override
        public final void onFailure(String error) {
            LogUtil.printJson(error, "withdraw_onFailure");
            // A withdrawal failure goes to onFail with the same text that was logged.
            callback.onFail(error);
        }
    }

    /**
     * Red envelope progress answer; both outcomes are only logged.
     */
    public static final class ProgressAnswer implements AdRequestCallback {
        final GameSession session;

        public ProgressAnswer(GameSession session) {
            this.session = session;
        }

        @Override
        public final void onResponse(String result) {
            // printJson writes nothing until LogUtil.log() has run, so without that call this
            // answer leaves no trace.
            LogUtil.printJson(result, "subRedEnvProgress_onResponse");
        }

        @Override
        public final void onFailure(String error) {
            // Failures are dropped the same way, and nothing here retries the submission.
            LogUtil.printJson(error, "subRedEnvProgress_onFailure");
        }
    }

    /**
     * Plan B progress answer; both outcomes are only logged.
     */
    public static final class PlanBProgressAnswer implements AdRequestCallback {
        final GameSession session;

        public PlanBProgressAnswer(GameSession session) {
            this.session = session;
        }

        @Override
        public final void onResponse(String result) {
            // Log only, like ProgressAnswer but under the plan B tag.
            LogUtil.printJson(result, "subPlanBRedEnvPro_onResponse");
        }

        @Override
        public final void onFailure(String error) {
            LogUtil.printJson(error, "subPlanBRedEnvPro_onFailure");
        }
    }

    /**
     * Coupon answer; both outcomes are only logged.
     */
    public static final class CouponAnswer implements AdRequestCallback {
        final GameSession session;

        public CouponAnswer(GameSession session) {
            this.session = session;
        }

        @Override
        public final void onResponse(String result) {
            // The coupon result is not passed on to the game.
            LogUtil.printJson(result, "subRedEnvCoupon_onResponse");
        }

        @Override
        public final void onFailure(String error) {
            LogUtil.printJson(error, "subRedEnvCoupon_onFailure");
        }
    }

    /**
     * Pocket money answer; both outcomes are only logged.
     */
    public static final class PocketMoneyAnswer implements AdRequestCallback {
        final GameSession session;

        public PocketMoneyAnswer(GameSession session) {
            this.session = session;
        }

        @Override
        public final void onResponse(String result) {
            // Nothing is stored from the answer; only the log sees it.
            LogUtil.printJson(result, "subPocketMoney_onResponse");
        }

        @Override
        public final void onFailure(String error) {
            LogUtil.printJson(error, "subPocketMoney_onFailure");
        }
    }

    /**
     * Piggy bank answer; both outcomes are only logged.
     */
    public static final class PiggyBankAnswer implements AdRequestCallback {
        final GameSession session;

        public PiggyBankAnswer(GameSession session) {
            this.session = session;
        }

        @Override
        public final void onResponse(String result) {
            // Log only, so the game is not told whether the piggy bank submission succeeded.
            LogUtil.printJson(result, "subPiggyBank_onResponse");
        }

        @Override
        public final void onFailure(String error) {
            LogUtil.printJson(error, "subPiggyBank_onFailure");
        }
    }
}
