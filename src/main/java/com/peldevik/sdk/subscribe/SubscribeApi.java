/*
 * Groups four AdRequestCallback implementations, one each for the game-data, activation,
 * registration and login requests. Each one is built with a SubscribeApi and passes the error or
 * the raw response to LogUtil.printJson under a tag made of the request name and the outcome.
 */
package com.peldevik.sdk.subscribe;

import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * The callbacks of the report requests: each only logs the answer or the failure.
 */
public final class SubscribeApi {

    /**
     * Logged under subGameData_onFailure for an error and subGameData_onResponse for a response.
     */
    public static final class GameDataAnswer implements AdRequestCallback {
        final SubscribeApi subscribeApi;

        public GameDataAnswer(SubscribeApi subscribeApi) {
            this.subscribeApi = subscribeApi;
        }

        @Override
        public final void onFailure(String error) {
            LogUtil.printJson(error,"subGameData_onFailure");
        }

        @Override
        public final void onResponse(String result) {
            LogUtil.printJson(result,"subGameData_onResponse");
        }
    }

    /**
     * Logged under subActivation_onFailure for an error and subActivation_onResponse for a
     * response.
     */
    public static final class ActivationAnswer implements AdRequestCallback {
        final SubscribeApi subscribeApi;

        public ActivationAnswer(SubscribeApi subscribeApi) {
            this.subscribeApi = subscribeApi;
        }

        @Override
        public final void onFailure(String error) {
            LogUtil.printJson(error,"subActivation_onFailure");
        }

        @Override
        public final void onResponse(String result) {
            LogUtil.printJson(result,"subActivation_onResponse");
        }
    }

    /**
     * The tags use subRegistered, not the class name: subRegistered_onFailure and
     * subRegistered_onResponse.
     */
    public static final class RegistrationAnswer implements AdRequestCallback {
        final SubscribeApi subscribeApi;

        public RegistrationAnswer(SubscribeApi subscribeApi) {
            this.subscribeApi = subscribeApi;
        }

        @Override
        public final void onFailure(String error) {
            LogUtil.printJson(error,"subRegistered_onFailure");
        }

        @Override
        public final void onResponse(String result) {
            LogUtil.printJson(result,"subRegistered_onResponse");
        }
    }

    /**
     * Logged under subLogin_onFailure for an error and subLogin_onResponse for a response.
     */
    public static final class LoginAnswer implements AdRequestCallback {
        final SubscribeApi subscribeApi;

        public LoginAnswer(SubscribeApi subscribeApi) {
            this.subscribeApi = subscribeApi;
        }

        @Override
        public final void onFailure(String error) {
            LogUtil.printJson(error,"subLogin_onFailure");
        }

        @Override
        public final void onResponse(String result) {
            LogUtil.printJson(result,"subLogin_onResponse");
        }
    }
}
