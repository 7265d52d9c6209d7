/*
 * Plain holder for one interstitial ad and its shared report template. It also carries an optional
 * callback that InterstitialListener forwards events to when one is set.
 */
package com.peldevik.sdk.ad;

import com.anythink.interstitial.api.ATInterstitial;
import com.peldevik.sdk.entity.AdReportInfo;
import com.peldevik.sdk.interfaces.InterstitialCallback;

/**
 * @Description: 插屏广告实体类
 */
public final class InterstitialAdHolder {
    public ATInterstitial interstitialAd;
    public AdReportInfo reportInfo;

    public InterstitialCallback callback = null;
}
