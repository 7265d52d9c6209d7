/*
 * Hooks a game implements for native ad video, impression, close-button and click events.
 */
package com.peldevik.sdk.interfaces;

/**
 * The game's native ad events.
 */
public interface MessageCallback {
    void onAdVideoStart();

    void onAdVideoProgress();

    void onAdVideoEnd();

    void onAdImpressed();

    void onAdCloseButtonClick();

    void onAdClicked();
}
