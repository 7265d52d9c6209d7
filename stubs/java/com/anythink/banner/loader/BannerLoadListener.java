package com.anythink.banner.loader;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad network SDK's banner load listener: what BannerAdapter tells ATBannerView.
 */
public interface BannerLoadListener {
    void onBannerLoaded(boolean autoRefresh);

    void onBannerFailed(boolean autoRefresh, AdError error);
}
