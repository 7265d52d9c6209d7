package com.peldevik.sdk.entity;

import org.json.JSONArray;

import java.util.List;

/**
 * TopOn ad-unit ids. toString renders them under server-side key names.
 */
public final class TopOnConfig {
    public String appKey;
    public String appId;
    public String bannerId;
    public String interstitialId;
    public String nativeId;
    public String splashId;
    public String rewardId;
    public List<String> positionIds;

    @Override
    public String toString() {
        // positionIds is written as a JSON array of strings, for example ["a","b"]. A null list
        // prints as null.
        return "{\"topOnAppKey\":\"" + this.appKey + "\", \"topOnAppID\":\"" + this.appId + "\", \"topOnBannerID\":\"" + this.bannerId + "\", \"topOnSplashID\":\"" + this.splashId + "\", \"topOnIntiID\":\"" + this.interstitialId + "\", \"topOnNativeID\":\"" + this.nativeId + "\", \"topOnRewardID\":\"" + this.rewardId + "\", \"positionId\":" + (this.positionIds == null ? null : new JSONArray(this.positionIds)) + "}";
    }

}
