/*
 * Holds the SDK's ad state in one lazily created, process-wide instance.
 * AdRequestListener.onResponse fills its config, report templates, clock offset and the four ad
 * holders. Other code can read them through getInstance. enableNetworkLogDebug only switches on
 * the AnyThink SDK's network logging.
 */
package com.peldevik.sdk.ad;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.peldevik.sdk.entity.AdReportInfo;
import com.peldevik.sdk.entity.RateRequestInfo;
import com.peldevik.sdk.entity.TopOnConfig;

public class AdManager {


    private static AdManager instance;
    private String requestId;
    public Activity activity;
    public RateRequestInfo adParams;
    public AdReportInfo reportInfo;
    public String placementId;
    public BannerAdHolder bannerHolder;
    public InterstitialAdHolder interstitialHolder;
    public RewardVideoHolder rewardHolder;
    public NativeAdHolder nativeHolder;
    public String appKey;
    public TopOnConfig adSettings;
    public Context context;
    /**
     * Despite its name, this holds server time minus local time in milliseconds, as set by
     * AdRequestListener. Adding it to System.currentTimeMillis gives a server-aligned timestamp.
     */
    public Long startTime;

    private AdManager() {
    }

    public static AdManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check keeps two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set Debug Log on
     */
    public static void enableNetworkLogDebug() {
        ATSDK.setNetworkLogDebug(true);
    }

}
