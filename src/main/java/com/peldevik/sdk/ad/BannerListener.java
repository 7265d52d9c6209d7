/*
 * Reports banner outcomes through RedEnvConfig.report. On a failure or a show, it fills the shared
 * AdReportInfo with the user, type, status, offset-adjusted time and ad info, signs it, and
 * reports it. On close it detaches the banner view. The loaded, clicked and auto-refreshed
 * callbacks only log.
 */
package com.peldevik.sdk.ad;

import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.peldevik.sdk.redenv.GameSession;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.utils.LogUtil;
import com.peldevik.sdk.utils.RedEnvConfig;
import com.peldevik.sdk.utils.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner类型广告
 */
public final class BannerListener implements ATBannerListener {
    final BannerAdHolder holder;
    /**
     * This is the server-minus-local offset, copied at construction. A later change to
     * AdManager.startTime does not reach this listener.
     */
    final Long startTime;
    public BannerListener(BannerAdHolder holder, Long startTime) {
        this.holder=holder;
        this.startTime=startTime;
    }

    @Override
    public final void onBannerAutoRefreshFail(AdError adError) {
        // Auto-refresh failures are reported without new ad info, so it keeps the value from the
        // previous event. The sign is computed last so it covers every field set above.
        LogUtil.e("onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
        holder.reportInfo.setUserId(GameSession.userId);
        holder.reportInfo.setAdvType("banner");
        holder.reportInfo.setToShowStatus(adError.getCode());
        holder.reportInfo.setTimestamp(System.currentTimeMillis() + startTime);
        holder.reportInfo.setSign(new SignUtil().sign(holder.reportInfo));
        RedEnvConfig.report(holder.reportInfo);
    }

    @Override
    public final void onBannerAutoRefreshed(ATAdInfo adInfo) {
        LogUtil.i("onBannerAutoRefreshed");
    }

    @Override
    public final void onBannerClicked(ATAdInfo adInfo) {
        LogUtil.i("onBannerClicked");
    }

    @Override
    public final void onBannerClose(ATAdInfo adInfo) {
        // Removing the view from its parent lets it be attached again elsewhere. The checks cover
        // a view that was never attached.
        if (holder.bannerView != null && holder.bannerView.getParent() != null) {
            ((ViewGroup) (holder.bannerView.getParent())).removeView(holder.bannerView);
        }
        LogUtil.i("onBannerClose");
    }

    @Override
    public final void onBannerFailed(AdError adError) {
        LogUtil.e("onBannerFailed:" + adError.getFullErrorInfo());
        holder.reportInfo.setUserId(GameSession.userId);
        holder.reportInfo.setAdvType("banner");
        holder.reportInfo.setToShowStatus(adError.getCode());
        // Example: with an offset of 500 and a local time of 1,000,000, the reported timestamp is
        // 1,000,500.
        Long endTime  = System.currentTimeMillis();
        holder.reportInfo.setTimestamp(endTime +startTime);
        JSONObject adInfo = new JSONObject();
        // An empty object replaces the previous ad info. Auto-refresh failures, by contrast, keep
        // it.
        holder.reportInfo.setCurAdInfo(adInfo);
        SignUtil signUtil = new SignUtil();
        String mHashSign = signUtil.sign(holder.reportInfo);
        holder.reportInfo.setSign(mHashSign);
        RedEnvConfig.report(holder.reportInfo);
    }

    @Override
    public final void onBannerLoaded() {
        LogUtil.i("onBannerLoaded===================");
    }

    @Override
    public final void onBannerShow(ATAdInfo adInfo) {
        LogUtil.i("onBannerShow");
        holder.reportInfo.setUserId(GameSession.userId);
        holder.reportInfo.setAdvType("banner");
        // A show reports ApiConfig.appType as its status, whereas failures report the error code.
        holder.reportInfo.setToShowStatus(ApiConfig.appType);
        Long endTime  = System.currentTimeMillis();
        holder.reportInfo.setTimestamp(endTime +startTime);
        try {
            // The ad info's toString is parsed as JSON. If that fails, the exception is printed
            // and the previous curAdInfo stays in the signed report.
            JSONObject json = new JSONObject(adInfo.toString());
            holder.reportInfo.setCurAdInfo(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignUtil signUtil = new SignUtil();
        String mHashSign = signUtil.sign(holder.reportInfo);
        holder.reportInfo.setSign(mHashSign);
        RedEnvConfig.report(holder.reportInfo);
    }
}
