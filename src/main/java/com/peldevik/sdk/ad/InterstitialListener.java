/*
 * Forwards each interstitial event to the holder's optional callback. For shows and video errors,
 * it also fills, signs and reports the shared AdReportInfo through RedEnvConfig.report. On close
 * it starts loading the next ad. Load failures and loaded events are only forwarded, never
 * reported.
 */
package com.peldevik.sdk.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.peldevik.sdk.redenv.GameSession;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.utils.LogUtil;
import com.peldevik.sdk.utils.RedEnvConfig;
import com.peldevik.sdk.utils.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插屏广告监听
 */
final class InterstitialListener implements ATInterstitialListener {
    final InterstitialAdHolder holder;
    final Long startTime;

    InterstitialListener(InterstitialAdHolder holder, Long startTime) {
        this.holder = holder;
        this.startTime = startTime;
    }

    @Override
    public final void onInterstitialAdClicked(ATAdInfo aTAdInfo) {
        LogUtil.i("onInterstitialAdClicked");
        // The callback defaults to null in the holder, so every forward is guarded.
        if (holder.callback != null) {
            holder.callback.onInterstitialAdClicked();
        }
    }

    @Override
    public final void onInterstitialAdClose(ATAdInfo aTAdInfo) {
        // The next load starts before the callback runs, so a fresh ad is already loading whatever
        // the callback does.
        holder.interstitialAd.load();
        LogUtil.i("onInterstitialAdClose");
        if (holder.callback != null) {
            holder.callback.onInterstitialAdClose();
        }
    }

    @Override
    public final void onInterstitialAdLoadFail(AdError adError) {
        LogUtil.e("onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
        if (holder.callback != null) {
            holder.callback.onInterstitialAdLoadFail(adError.getCode());
        }
    }

    @Override
    public final void onInterstitialAdLoaded() {
        LogUtil.i("onInterstitialAdLoaded");
        if (holder.callback != null) {
            holder.callback.onInterstitialAdLoaded();
        }
    }

    @Override
    public final void onInterstitialAdShow(ATAdInfo entity) {
        LogUtil.i("onInterstitialAdShow");
        if (holder.callback != null) {
            // The callback is told about the show before the report fields are rewritten.
            holder.callback.onInterstitialAdShow();
        }
        holder.reportInfo.setUserId(GameSession.userId);
        holder.reportInfo.setAdvType("interstitial");
        holder.reportInfo.setToShowStatus(ApiConfig.appType);
        Long endTime = System.currentTimeMillis();
        // Example: at a local time of 2,000,000 with an offset of -300, the timestamp is
        // 1,999,700.
        holder.reportInfo.setTimestamp(endTime + startTime);
        try {
            // If the ad info's text isn't valid JSON, the exception is printed and the previous
            // curAdInfo is signed and sent instead.
            JSONObject json = new JSONObject(entity.toString());
            holder.reportInfo.setCurAdInfo(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignUtil signUtil = new SignUtil();
        // The sign is computed after every field is set. A field changed after this point would
        // not be covered by it.
        String mHashSign = signUtil.sign(holder.reportInfo);
        holder.reportInfo.setSign(mHashSign);
        RedEnvConfig.report(holder.reportInfo);
    }

    @Override
    public final void onInterstitialAdVideoEnd(ATAdInfo aTAdInfo) {
        LogUtil.i("onInterstitialAdVideoEnd");
        if (holder.callback != null) {
            holder.callback.onInterstitialAdVideoEnd();
        }
    }

    @Override
    public final void onInterstitialAdVideoError(AdError adError) {
        LogUtil.e("onInterstitialAdVideoError:" + adError.getFullErrorInfo());
        if (holder.callback != null) {
            holder.callback.onInterstitialAdVideoError(adError.getCode());
        }
        holder.reportInfo.setUserId(GameSession.userId);
        holder.reportInfo.setAdvType("interstitial");
        // On a video error, the status is the ad SDK's error code and the ad info is cleared to an
        // empty object.
        holder.reportInfo.setToShowStatus(adError.getCode());
        Long endTime = System.currentTimeMillis();
        holder.reportInfo.setTimestamp(endTime + startTime);
        JSONObject adInfo = new JSONObject();
        holder.reportInfo.setCurAdInfo(adInfo);
        SignUtil signUtil = new SignUtil();
        String mHashSign = signUtil.sign(holder.reportInfo);
        holder.reportInfo.setSign(mHashSign);
        RedEnvConfig.report(holder.reportInfo);
    }

    @Override
    public final void onInterstitialAdVideoStart(ATAdInfo aTAdInfo) {
        LogUtil.i("onInterstitialAdVideoStart");
        if (holder.callback != null) {
            holder.callback.onInterstitialAdVideoStart();
        }
    }
}
