package com.peldevik.sdk.interfaces;

/**
 * The answer of a red envelope init: the backend's body, or what went wrong.
 */
public interface InitRedEnvCallback {
    /**
     * Gets the init response body as it came, on the main thread.
     */
    void onSuccess(String s);

    /**
     * Gets the request's failure text unchanged.
     */
    void onFail(String s);
}
