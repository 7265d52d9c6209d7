/*
 * Hooks a game implements to hear each stage of an interstitial: load result, show, click, close
 * and video playback.
 */
package com.peldevik.sdk.interfaces;

/**
 * The game's interstitial events.
 */
public interface InterstitialCallback {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(String errorCode);

    void onInterstitialAdClicked();

    void onInterstitialAdShow();

    void onInterstitialAdClose();

    void onInterstitialAdVideoStart();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(String errorCode);
}
