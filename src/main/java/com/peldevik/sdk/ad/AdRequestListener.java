/*
 * Turns the ad server's config answer into live ad objects. onResponse parses the data object into
 * a TopOnConfig and stores it, with the server-minus-local clock offset, in the AdManager
 * singleton. It then builds one AdReportInfo shared by all four holders and a RateRequestInfo for
 * the reward holder. Finally it creates the banner, interstitial, reward and native ads and starts
 * loading them, each with listeners that capture the offset. startTime must be set before the
 * listeners are built, because each copies the value when it is constructed.
 */
package com.peldevik.sdk.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.peldevik.sdk.device.DeviceInfo;
import com.peldevik.sdk.device.QueryIdHelper;
import com.peldevik.sdk.entity.AdReportInfo;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.entity.RateRequestInfo;
import com.peldevik.sdk.entity.TopOnConfig;
import com.peldevik.sdk.interfaces.AdRequestCallback;
import com.peldevik.sdk.utils.LogUtil;
import com.peldevik.sdk.utils.SharedPrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Callback for the ad request. Failure is only logged and is never retried.
 */
public final class AdRequestListener implements AdRequestCallback {

    final AdManager adManager;

    final Activity activity;

    public AdRequestListener(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    /**
     * Reads the ad config and the server's time from the answer, then makes and loads the ad
     * holders with their listeners.
     */
    @Override
    public final void onResponse(String jsonObject) {
        LogUtil.printJson(jsonObject, "requestAd_onResponse");
        try {
            // A missing or non-object data key throws here, and everything below is skipped. Every
            // read that can throw JSONException comes before adSettings is assigned, so a parse
            // error leaves AdManager untouched.
            JSONObject data = new JSONObject(jsonObject).getJSONObject("data");
            TopOnConfig config = new TopOnConfig();
            config.appKey = data.optString("topOnAppKey");
            config.appId = data.optString("topOnAppID");
            config.bannerId = data.optString("topOnBannerID");
            // Only the splash id defaults to null when absent. The other ids fall back to an empty
            // string from optString, so the null check below applies only to the splash id.
            config.splashId = data.optString("topOnSplashID", null);
            config.interstitialId = data.optString("topOnIntiID");
            config.nativeId = data.optString("topOnNativeID");
            config.rewardId = data.optString("topOnRewardID");
            config.positionIds = new ArrayList<>();
            JSONArray positions = data.optJSONArray("positionId");
            // A missing or non-array positionId leaves positionIds empty instead of failing.
            for (int i = 0; positions != null && i < positions.length(); i++) {
                config.positionIds.add(positions.getString(i));
            }
            adManager.adSettings = config;
            // server time minus local time: the listeners add it to the local time they report
            adManager.startTime = data.optLong("serverTime", System.currentTimeMillis()) - System.currentTimeMillis();
            if (config.splashId != null) {
                // Persisted under topOnSplashId so the id outlives this response. An absent id
                // leaves any earlier saved value in place.
                SharedPrefsHelper.put(activity, "topOnSplashId", config.splashId);
            }

            // This single AdReportInfo is shared by every holder. Each listener overwrites its
            // fields before signing and reporting, so events from different ads mutate the same
            // object.
            AdReportInfo reportInfo = new AdReportInfo();
            reportInfo.appId = ApiConfig.appId;
            reportInfo.channelId = ApiConfig.channelId;
            reportInfo.sdkVersion = ApiConfig.sdkVersion;
            reportInfo.packageName = activity.getPackageName();
            reportInfo.imei = DeviceInfo.getImei(activity);
            reportInfo.androidId = DeviceInfo.getAndroidId(activity);
            reportInfo.model = DeviceInfo.getEncodedModel();
            reportInfo.setOaid(DeviceInfo.getOaid());
            reportInfo.setQueryId(QueryIdHelper.queryId);
            adManager.reportInfo = reportInfo;

            RateRequestInfo rateInfo = new RateRequestInfo();
            rateInfo.appId = ApiConfig.appId;
            rateInfo.channelId = ApiConfig.channelId;
            rateInfo.sdkVersion = ApiConfig.sdkVersion;
            rateInfo.packageName = activity.getPackageName();
            rateInfo.os = 2;
            rateInfo.imei = reportInfo.imei;
            rateInfo.oaid = DeviceInfo.getOaid();
            rateInfo.androidId = reportInfo.androidId;
            rateInfo.ua = DeviceInfo.getUserAgent(activity);
            rateInfo.model = reportInfo.model;
            adManager.adParams = rateInfo;

            BannerAdHolder banner = new BannerAdHolder();
            banner.reportInfo = reportInfo;
            banner.container = new FrameLayout(activity);
            banner.bannerView = new ATBannerView(activity);
            // visible is set to true before the banner has loaded.
            banner.visible = true;
            banner.bannerView.setPlacementId(config.bannerId);
            // The listener is attached before loadAd so the load's callbacks reach it.
            banner.bannerView.setBannerAdListener(new BannerListener(banner, adManager.startTime));
            adManager.bannerHolder = banner;
            banner.bannerView.loadAd();

            InterstitialAdHolder interstitial = new InterstitialAdHolder();
            interstitial.reportInfo = reportInfo;
            interstitial.interstitialAd = new ATInterstitial(activity, config.interstitialId);
            interstitial.interstitialAd.setAdListener(new InterstitialListener(interstitial, adManager.startTime));
            adManager.interstitialHolder = interstitial;
            // Loading starts right away. InterstitialListener starts the next load after each
            // close.
            interstitial.interstitialAd.load();

            RewardVideoHolder reward = new RewardVideoHolder();
            reward.reportInfo = reportInfo;
            reward.rateInfo = rateInfo;
            reward.rewardVideoAd = new ATRewardVideoAd(activity, config.rewardId);
            reward.rewardVideoAd.setAdListener(new RewardVideoHolder.RewardVideoListener(reward, adManager.startTime));
            adManager.rewardHolder = reward;
            reward.rewardVideoAd.load();

            NativeAdHolder nativeHolder = new NativeAdHolder();
            nativeHolder.reportInfo = reportInfo;
            nativeHolder.adContainer = new FrameLayout(activity);
            adManager.nativeHolder = nativeHolder;
            // Native loading goes through NativeAdHolder.loadAd, which builds its own loader and
            // request size.
            nativeHolder.loadAd(activity, config.nativeId);
        } catch (JSONException e) {
            LogUtil.e("requestAd answer not read: " + e);
        }
    }

    @Override
    public final void onFailure(String s) {
        // AdManager stays unchanged, so no holders exist after a failed request.
        LogUtil.printJson(s, "requestAd_onFailure");
    }
}
