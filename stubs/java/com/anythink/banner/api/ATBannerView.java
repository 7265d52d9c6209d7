package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.banner.loader.BannerAdapter;
import com.anythink.banner.loader.BannerLoadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad network SDK's banner view. loadAd goes through the project's
 * BannerAdapter; a loaded banner is shown, and its show told to the listener, each time it
 * becomes visible on screen.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private boolean loaded;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        BannerAdapter.getInstance(getContext(), placementId).loadBanner(getContext(), this, false, new BannerLoadListener() {
            @Override
            public void onBannerLoaded(boolean autoRefresh) {
                loaded = true;
                if (listener != null) {
                    listener.onBannerLoaded();
                }
                showIfVisible();
            }

            @Override
            public void onBannerFailed(boolean autoRefresh, AdError error) {
                if (listener != null) {
                    listener.onBannerFailed(error);
                }
            }
        });
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            showIfVisible();
        }
    }

    private void showIfVisible() {
        if (loaded && isShown() && isAttachedToWindow() && listener != null) {
            listener.onBannerShow(new ATAdInfo(placementId, "banner"));
        }
    }
}
