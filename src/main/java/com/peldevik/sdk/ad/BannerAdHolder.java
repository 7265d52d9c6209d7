/*
 * Plain data holder pairing one banner view with its container, its shared report template and a
 * visibility flag.
 */
package com.peldevik.sdk.ad;

import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.peldevik.sdk.entity.AdReportInfo;

/**
 * Banner广告实体类
 */
public final class BannerAdHolder{
    public ATBannerView bannerView;
    public AdReportInfo reportInfo;
    public FrameLayout container;

    public boolean visible = false;
}
