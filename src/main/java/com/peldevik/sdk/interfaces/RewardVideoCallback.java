/*
 * Hooks a game implements for a rewarded video's load, playback, click and close events, plus
 * onReward for the reward itself.
 */
package com.peldevik.sdk.interfaces;

/**
 * The game's rewarded video events.
 */
public interface RewardVideoCallback {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(String msg);

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(String msg);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayClicked();

    void onReward();
}
