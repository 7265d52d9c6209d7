/*
 * Full-screen activity that loads one splash ad from intent extras and closes after it. onCreate
 * reads the placement, a serialized AdReportInfo, the position name and the clock offset, then
 * starts the load. onAdLoaded shows the ad in a bare FrameLayout. No-fill and show events are
 * signed and reported like the other ad types. Closing goes through finishIfNeeded, which works
 * with the resumed flag: a dismiss or no-fill while the activity is paused only sets the flag, and
 * the next onResume then finishes.
 */
package com.peldevik.sdk.ad;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.peldevik.sdk.redenv.GameSession;
import com.peldevik.sdk.entity.AdReportInfo;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.utils.LogUtil;
import com.peldevik.sdk.utils.RedEnvConfig;
import com.peldevik.sdk.utils.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements ATSplashAdListener {

    /**
     * Guards finish so it runs at most once when a dismiss and a resume both reach finishIfNeeded.
     */
    boolean finished = false;
    /**
     * True between onResume and onPause. finishIfNeeded also sets it while the activity is paused,
     * which makes the next onResume finish.
     */
    boolean resumed;
    String placementId;
    FrameLayout splashContainer;
    ATSplashAd splashAd;
    AdReportInfo reportInfo;
    Long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras come from SDKManager.showSplash.
        Intent intent = getIntent();
        placementId = intent.getStringExtra("topOnSplashID");
        // The adReportInfo extra must be present: without it, the next line fails with a
        // NullPointerException.
        reportInfo = (AdReportInfo) intent.getSerializableExtra("adReportInfo");
        reportInfo.setPositionName(intent.getStringExtra("positionName"));
        Long timeDifference = (Long) intent.getSerializableExtra("timeDifference");
        // Without the extra, the offset is 0 and timestamps are plain local time.
        startTime = timeDifference != null ? timeDifference : 0L;
        splashContainer = new FrameLayout(this);
        setContentView(splashContainer);
        // The first-splash source that SDKManager.setFirstSplash stored fills when the placement has
        // no fill.
        splashAd = new ATSplashAd(this, placementId, intent.getStringExtra("placementAppId"),
                intent.getStringExtra("slotId"), intent.getBooleanExtra("isTemplate", false), this);
        splashAd.loadAd();
    }

    @Override
    public void onAdLoaded() {
        LogUtil.i("onSplashAdLoaded");
        // The ad is shown as soon as it loads, inside the container set as the content view.
        splashAd.show(SplashActivity.this, splashContainer);
    }

    @Override
    public void onNoAdError(AdError adError) {
        LogUtil.i("onNoAdError:" + adError.getFullErrorInfo());
        reportInfo.setUserId(GameSession.userId);
        reportInfo.setAdvType("splash");
        // A no-fill reports the ad SDK's error code as its status, with empty ad info.
        reportInfo.setToShowStatus(adError.getCode());
        Long endTime  = System.currentTimeMillis();
        reportInfo.setTimestamp(endTime +startTime);
        JSONObject adInfo = new JSONObject();
        reportInfo.setCurAdInfo(adInfo);
        SignUtil signUtil = new SignUtil();
        String mHashSign = signUtil.sign(reportInfo);
        reportInfo.setSign(mHashSign);
        RedEnvConfig.report(reportInfo);
        // With no ad, there is nothing to wait for. The activity closes at once if resumed,
        // otherwise at the next onResume.
        finishIfNeeded();
    }

    @Override
    public void onAdShow(ATAdInfo adInfo) {
        LogUtil.i("onAdShow");
        reportInfo.setUserId(GameSession.userId);
        reportInfo.setAdvType("splash");
        // A show reports ApiConfig.appType as its status.
        reportInfo.setToShowStatus(ApiConfig.appType);
        Long endTime  = System.currentTimeMillis();
        reportInfo.setTimestamp(endTime +startTime);
        try {
            // If the ad info's text isn't valid JSON, the curAdInfo that arrived in the intent's
            // report is signed and sent instead.
            JSONObject json = new JSONObject(adInfo.toString());
            reportInfo.setCurAdInfo(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignUtil signUtil = new SignUtil();
        String mHashSign = signUtil.sign(reportInfo);
        reportInfo.setSign(mHashSign);
        RedEnvConfig.report(reportInfo);
    }

    @Override
    public void onAdClick(ATAdInfo adInfo) {
        LogUtil.i("onAdClick");
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd splashEyeAd) {
        LogUtil.i("onAdDismiss");
        // Dismissal closes through the same deferred path as a no-fill.
        finishIfNeeded();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // a second resume finishes the activity
        if (resumed) {
            finishIfNeeded();
        }
        resumed = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes a close request during the pause wait for the next onResume.
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            // Lets the splash ad release its resources when the activity is destroyed.
            splashAd.onDestory();
        }
    }

    private void finishIfNeeded() {
        if (!resumed) {
            resumed = true;
            return;
        }

        if (!finished) {
            finished = true;
            finish();
        }
    }
}
