/*
 * Relays native ad view events to a MessageCallback. Impressions also fill the holder's shared
 * AdReportInfo with user, type, status, offset-adjusted time and ad info, then sign it and report
 * it through RedEnvConfig.report. Clicks, video start, video end and progress only log and relay.
 */
package com.peldevik.sdk.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.peldevik.sdk.redenv.GameSession;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.interfaces.MessageCallback;
import com.peldevik.sdk.utils.LogUtil;
import com.peldevik.sdk.utils.RedEnvConfig;
import com.peldevik.sdk.utils.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 原生广告二次回调界面元素事件
 */
public final class NativeEventListener implements ATNativeEventListener {

    final NativeAdHolder holder;

    final MessageCallback callback;

    final Long startTime;

    public NativeEventListener(NativeAdHolder holder, MessageCallback callback, Long startTime) {
        this.holder = holder;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public final void onAdImpressed(ATNativeAdView aTNativeAdView, ATAdInfo entity) {
        LogUtil.i("native ad onAdImpressed");
        // The callback is called without a null check, so the constructor must receive a non-null
        // one.
        callback.onAdImpressed();
        holder.reportInfo.setUserId(GameSession.userId);
        // Native impressions are reported under the type "message", alongside banner, interstitial
        // and splash.
        holder.reportInfo.setAdvType("message");
        holder.reportInfo.setToShowStatus(ApiConfig.appType);
        Long endTime = System.currentTimeMillis();
        // The reported time is the local clock plus the server offset. For example, 1,000,000 plus
        // 500 gives 1,000,500.
        holder.reportInfo.setTimestamp(endTime + startTime);
        try {
            // If the ad info's text isn't valid JSON, the previous curAdInfo is signed and
            // reported.
            JSONObject json = new JSONObject(entity.toString());
            holder.reportInfo.setCurAdInfo(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignUtil signUtil = new SignUtil();
        String mHashSign = signUtil.sign(holder.reportInfo);
        holder.reportInfo.setSign(mHashSign);
        RedEnvConfig.report(holder.reportInfo);
    }

    @Override
    public final void onAdClicked(ATNativeAdView aTNativeAdView, ATAdInfo entity) {
        LogUtil.i("native ad onAdClicked");
        callback.onAdClicked();
    }

    @Override
    public final void onAdVideoStart(ATNativeAdView aTNativeAdView) {
        LogUtil.i("native ad onAdVideoStart");
        callback.onAdVideoStart();
    }

    @Override
    public final void onAdVideoEnd(ATNativeAdView aTNativeAdView) {
        LogUtil.i("native ad onAdVideoEnd");
        callback.onAdVideoEnd();
    }

    @Override
    public final void onAdVideoProgress(ATNativeAdView aTNativeAdView, int progress) {
        LogUtil.i("native ad onAdVideoProgress");
        // The progress value is not passed on. The callback only learns that progress happened.
        callback.onAdVideoProgress();
    }
}
