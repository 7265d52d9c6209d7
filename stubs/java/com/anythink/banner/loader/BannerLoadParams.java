package com.anythink.banner.loader;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.common.AdLoadParams;

/**
 * Stand-in for the ad network SDK's banner load parameters: one banner load request.
 */
public class BannerLoadParams extends AdLoadParams {
    public ATBannerView bannerView;
    public BannerLoadListener listener;
    public Context context;
    public boolean autoRefresh;
}
