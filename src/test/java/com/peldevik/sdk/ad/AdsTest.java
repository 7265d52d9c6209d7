/*
 * Robolectric tests, through AppTestBase, of AdManager's holders for rewarded video, interstitial,
 * banner, native and splash ads, reached through the Helper calls that Lua makes. A show that
 * reaches Lua answers "<handlerId> {\"stutas\":1}", and shows, loads and failures post an ad
 * report to /rpt/reportAdvInfo with its advType, positionName and status. bodies(path) lists every
 * body posted to a path, and last gives only the latest. Without AdManager's reportInfo, a
 * rewarded video still reaches Lua, while a banner is skipped. HostRunner.started lists the
 * activities the tests started, in order.
 */
package com.peldevik.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.peldevik.sdk.R;
import com.peldevik.sdk.SDKManager;
import com.peldevik.sdk.entity.AdReportInfo;
import com.peldevik.sdk.utils.SignUtil;

import host.AppTestBase;
import host.HostRunner;

import org.cocos2dx.platform.Helper;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends AppTestBase {
    @Test
    public void rewardedVideoRewardsLuaAsksTheRateAndReports() throws Exception {
        // Init comes first so the reports carry the user u1; its own answer is lua().get(0), which
        // makes the video's answer get(1).
        Helper.initRedEnv("u1", 20);
        settle();
        Helper.loadVideo(21, "video");
        settle();
        assertEquals("21 {\"stutas\":1}", lua().get(1));
        assertEquals("u1", last("/bpenv/getRate").getString("userId"));
        // The rate fetched from /bpenv/getRate comes back as the string "0.50".
        assertEquals("0.50", Helper.getRedEnvRate());
        JSONObject report = last("/rpt/reportAdvInfo");
        assertEquals("rewardVideo", report.getString("advType"));
        assertEquals("video", report.getString("positionName"));
        assertEquals("u1", report.getString("userId"));

        // without report info the reward still reaches Lua, and nothing is reported
        AdManager.getInstance().reportInfo = null;
        Helper.loadVideo(28, "video");
        settle();
        assertEquals("28 {\"stutas\":1}", lua().get(2));
        // The second reward adds no report; there is still only the first one.
        assertEquals(1, bodies("/rpt/reportAdvInfo").size());
    }

    @Test
    public void interstitialCloseReachesLuaAndIsReportedAtServerTimeAndSigned() throws Exception {
        // The listener is given an offset of 3600000 ms. The report's timestamp then falls between
        // the local times before and after the show, each shifted by that one hour.
        AdManager.getInstance().interstitialHolder.interstitialAd.setAdListener(
                new InterstitialListener(AdManager.getInstance().interstitialHolder, 3600000L));
        long before = System.currentTimeMillis();
        Helper.loadInterstitialAd(22, "interstitial");
        settle();
        assertEquals("22 {\"stutas\":1}", lua().get(0));
        JSONObject report = last("/rpt/reportAdvInfo");
        assertEquals("interstitial", report.getString("advType"));
        long timestamp = report.getLong("timestamp");
        assertTrue(timestamp >= before + 3600000L && timestamp <= System.currentTimeMillis() + 3600000L);
        // The sign is 32 lowercase hex characters.
        assertTrue(report.getString("sign").matches("[0-9a-f]{32}"));
        // reloaded on close, for the next show
        assertTrue(AdManager.getInstance().interstitialHolder.interstitialAd.isAdReady());
    }

    @Test
    public void bannerShowsHidesAndShowsAgain() throws Exception {
        // The banner's container is added to the activity's super frame layer, with the banner
        // view inside it, and one report is posted. Closing the banner sets the container to GONE;
        // a preload and a new load make it VISIBLE again and post a second report.
        BannerAdHolder holder = AdManager.getInstance().bannerHolder;
        Helper.loadBannerAd(23, "banner", "");
        settle();
        assertSame(activity.getSuperFrameLayer(), holder.container.getParent());
        assertSame(holder.container, holder.bannerView.getParent());
        assertEquals(1, bodies("/rpt/reportAdvInfo").size());
        assertEquals("banner", last("/rpt/reportAdvInfo").getString("advType"));
        Helper.closeBannerAd();
        settle();
        assertEquals(View.GONE, holder.container.getVisibility());
        Helper.preLoadBannerAd();
        Helper.loadBannerAd(23, "banner", "");
        settle();
        assertEquals(View.VISIBLE, holder.container.getVisibility());
        assertEquals(2, bodies("/rpt/reportAdvInfo").size());

        // without report info the banner is skipped, not shown
        AdManager.getInstance().reportInfo = null;
        Helper.closeBannerAd();
        Helper.loadBannerAd(23, "banner", "");
        settle();
        // With no report info the banner is not shown, so the container stays hidden.
        assertEquals(View.GONE, holder.container.getVisibility());
    }

    @Test
    public void nativeAdRendersReportsClosesAndReloads() throws Exception {
        // The rendered ad view shows the ad's title, with the close button placed inside it, and
        // is reported as "message".
        NativeAdHolder holder = AdManager.getInstance().nativeHolder;
        Helper.loadNativeAd(24, "native");
        settle();
        TextView title = holder.adView.findViewById(R.id.native_ad_title);
        assertEquals("Native ad nhb1001", title.getText().toString());
        assertSame(holder.adView, holder.closeButton.getParent());
        assertEquals("message", last("/rpt/reportAdvInfo").getString("advType"));

        ATNative firstLoader = holder.nativeLoader;
        // The close click detaches the ad view and replaces the native loader with a new instance,
        // ready to load the next ad.
        holder.closeButton.performClick();
        assertNull(holder.adView.getParent());
        assertNotSame(firstLoader, holder.nativeLoader);
        settle();
        Helper.loadNativeAd(24, "native");
        settle();
        // After the reload the ad view sits in adContainer. closeNativeAd hides that container and
        // removes its children.
        assertSame(holder.adContainer, holder.adView.getParent());
        Helper.closeNativeAd();
        settle();
        assertEquals(View.GONE, holder.adContainer.getVisibility());
        assertEquals(0, holder.adContainer.getChildCount());
    }

    @Test
    public void splashShowsReportsAndFinishes() throws Exception {
        Helper.loadSplash(25, "splash");
        settle();
        // The splash activity is already finishing after the show, and its intent carries the
        // placement app id.
        SplashActivity splash = (SplashActivity) HostRunner.started.get(0);
        assertTrue(splash.isFinishing());
        assertEquals("a6150d0b6d2c92", splash.getIntent().getStringExtra("placementAppId"));
        assertEquals("splash", last("/rpt/reportAdvInfo").getString("advType"));

        // a config without a splash id keeps the saved one
        AdManager manager = AdManager.getInstance();
        // A config response without a splash id leaves adSettings.splashId null, yet the next
        // splash starts with the id saved earlier, "shb1001".
        new AdRequestListener(manager, activity).onResponse("{\"data\":{\"topOnAppKey\":\"k\"}}");
        assertNull(manager.adSettings.splashId);
        Helper.loadSplash(25, "splash");
        settle();
        assertEquals("shb1001", HostRunner.started.get(1).getIntent().getStringExtra("topOnSplashID"));

        // an empty placement fills from the first-splash source, and without one it is a no-fill
        manager.adSettings.splashId = "";
        Helper.loadSplash(25, "splash");
        settle();
        JSONObject report = last("/rpt/reportAdvInfo");
        // The report's placement_id comes from the first-splash source.
        assertEquals("topon1001splash", report.getJSONObject("curAdInfo").getString("placement_id"));
        SDKManager.setFirstSplash(null, null);
        Helper.loadSplash(25, "splash");
        settle();
        // With no first-splash source set, the report's toShowStatus is 4001.
        assertEquals("4001", last("/rpt/reportAdvInfo").getString("toShowStatus"));
    }

    @Test
    public void unconfiguredPositionsAndAdsNotReadyShowNothing() throws Exception {
        // Positions with no configuration show nothing for any ad type.
        Helper.loadVideo(26, "nowhere");
        Helper.loadInterstitialAd(26, "nowhere");
        Helper.loadNativeAd(26, "nowhere");
        settle();
        // This rewarded ad has not loaded. The show only raises a waiting toast: no answer reaches
        // Lua and nothing is reported.
        AdManager.getInstance().rewardHolder.rewardVideoAd = new ATRewardVideoAd(activity, "not-loaded");
        Helper.loadVideo(27, "video");
        settle();
        assertEquals("视频正在加载，请稍等", ShadowToast.getTextOfLatestToast());
        assertTrue(lua().isEmpty());
        assertNull(last("/rpt/reportAdvInfo"));
    }

    @Test
    public void failedLoadIsReportedWithItsErrorCode() throws Exception {
        // A separate holder with an empty placement id fails to load. Its report has toShowStatus
        // 4001 and an empty curAdInfo.
        BannerAdHolder holder = new BannerAdHolder();
        holder.reportInfo = AdManager.getInstance().reportInfo;
        holder.bannerView = new ATBannerView(activity);
        holder.bannerView.setPlacementId("");
        holder.bannerView.setBannerAdListener(new BannerListener(holder, 0L));
        holder.bannerView.loadAd();
        settle();
        JSONObject report = last("/rpt/reportAdvInfo");
        assertEquals("4001", report.getString("toShowStatus"));
        assertEquals(0, report.getJSONObject("curAdInfo").length());

        // an auto-refresh failure as the first event is stamped and signed too
        holder.reportInfo = new AdReportInfo();
        new BannerListener(holder, 0L).onBannerAutoRefreshFail(new AdError("4002", "no fill"));
        settle();
        report = last("/rpt/reportAdvInfo");
        assertEquals("4002", report.getString("toShowStatus"));
        assertTrue(report.getLong("timestamp") > 0);
        // The sign matches SignUtil's signature of the holder's reportInfo as it stands after the
        // event, once the timestamp has been stamped into it.
        assertEquals(new SignUtil().sign(holder.reportInfo), report.getString("sign"));
    }
}
