package com.anythink.banner.loader;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.common.AdLoader;

/**
 * Stand-in for the ad network SDK's banner loader: holds the banner view, listener and refresh
 * mode of one load.
 */
public class BannerLoader extends AdLoader {
    public BannerLoadListener listener;
    private boolean autoRefresh;
    private ATBannerView bannerView;

    public BannerLoader(Context context) {
        super(context);
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setBannerView(ATBannerView bannerView) {
        this.bannerView = bannerView;
    }
}
