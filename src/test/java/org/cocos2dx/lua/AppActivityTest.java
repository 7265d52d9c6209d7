/*
 * Launches AppActivity once and checks the result. The checks cover that it is the launcher
 * activity and that it registered itself with the platform, third-party SDK and ad helpers. They
 * also cover that SDK start-up got device ids and the ad configuration from the backend, then
 * loaded the banner, interstitial and rewarded ad holders.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.caltetor.utils.AdsHelper;
import com.peldevik.sdk.ad.AdManager;
import com.peldevik.sdk.device.DeviceInfo;
import com.peldevik.sdk.device.OaidState;
import com.peldevik.sdk.device.QueryIdHelper;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.utils.SharedPrefsHelper;

import host.AppTestBase;

import org.cocos2dx.platform.Helper;
import org.cocos2dx.thirdsdk.ThirdConfigs;
import org.cocos2dx.thirdsdk.ThirdSdkHelper;
import org.json.JSONObject;
import org.junit.Test;

public class AppActivityTest extends AppTestBase {
    @Test
    public void launcherStartsTheGameWiresTheHelpersAndStartsTheSdk() throws Exception {
        // Resolving the launcher intent, limited to this package, shows that the manifest routes
        // the app icon to AppActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
        assertEquals(AppActivity.class.getName(), activity.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        assertSame(activity, Helper.mAppActivity);
        assertSame(activity, ThirdSdkHelper.mActivity);
        assertSame(activity, AdsHelper.mActivity);
        assertEquals("wx7d1c5e2f9a3b4c60", ThirdConfigs.WX_APP_ID);

        // the OAID and the query id from their SDKs
        assertFalse(DeviceInfo.getOaid().isEmpty());
        // DeviceInfo must report the same OAID that OaidState holds.
        assertEquals(OaidState.getOaid(), DeviceInfo.getOaid());
        assertFalse(QueryIdHelper.queryId.isEmpty());

        // the ad config from the backend, and the holders loaded
        assertEquals("hb1001", ApiConfig.appId);
        // last gives the newest initAdvSession body. The ids it sent must match the app id and the
        // channel id 100000003 that HelperTest also reads from Helper.
        JSONObject request = last("/adv/initAdvSession");
        assertEquals("hb1001", request.getString("cyAppId"));
        assertEquals("100000003", request.getString("cyChannelId"));
        AdManager manager = AdManager.getInstance();
        assertEquals("bhb1001", manager.adSettings.bannerId);
        assertTrue(manager.adSettings.positionIds.contains("video"));
        // toString of the settings must carry each position id as a quoted JSON string.
        assertTrue(manager.adSettings.toString().contains("\"video\""));
        // No settle is called here, so the banner must already be visible and both full-screen ads
        // ready when launch returns.
        assertTrue(manager.bannerHolder.visible);
        assertTrue(manager.interstitialHolder.interstitialAd.isAdReady());
        assertTrue(manager.rewardHolder.rewardVideoAd.isAdReady());
        // The empty default would fail this check, so the splash id must actually have been stored
        // under topOnSplashId.
        assertEquals("shb1001", SharedPrefsHelper.get(activity, "topOnSplashId", ""));
    }
}
