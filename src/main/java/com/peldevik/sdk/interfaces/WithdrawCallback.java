package com.peldevik.sdk.interfaces;

/**
 * The answer of a withdrawal: the backend's body, or what went wrong.
 */
public interface WithdrawCallback {
    /**
     * Gets the withdrawal response body as it came.
     */
    void onSuccess(String s);

    /**
     * Gets the request's failure text unchanged.
     */
    void onFail(String s);
}
