package com.peldevik.sdk.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.peldevik.sdk.entity.AdReportInfo;
import com.peldevik.sdk.entity.RateRequestInfo;
import com.peldevik.sdk.interfaces.RewardVideoCallback;

/**
 * Per-ad-unit state shared with its listener: the ad, the game callback and the report and rate
 * payloads.
 */
public final class RewardVideoHolder {
    /**
     * Starts as null and is not assigned in this class.
     */
    ATAdInfo adInfo = null;
    public String adUnitId;
    public RewardVideoCallback callback;
    public ATRewardVideoAd rewardVideoAd;
    public AdReportInfo reportInfo;
    public RateRequestInfo rateInfo;
}
