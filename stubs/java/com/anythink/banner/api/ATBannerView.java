package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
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

    /**
     * Called when the view is attached, and when it or a parent is shown or hidden.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            showIfVisible();
        }
    }

    private void showIfVisible() {
        if (loaded && isShown() && listener != null) {
            listener.onBannerShow(new ATAdInfo(placementId, "banner"));
        }
    }
}
