/*
 * Keeps one banner load manager per placement id in a shared registry and turns each banner load
 * request into a parameter object for the inherited load routine. The base class later hands that
 * object back: first to build a banner loader, then to report the outcome. `dispatchLoaded` and
 * `dispatchFailed` forward the outcome to the caller's listener together with the auto-refresh
 * flag of that request.
 */
package com.anythink.banner.loader;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.anythink.core.common.AdLoadParams;
import com.anythink.core.common.AdLoader;
import com.anythink.core.common.AdManagerRegistry;
import com.anythink.core.common.PlacementAdManager;

public class BannerAdapter extends PlacementAdManager {

    public static final String TAG = "Banner" + BannerAdapter.class.getSimpleName();

    private BannerAdapter(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Reuses the registered manager for this placement id only when it is a BannerAdapter; if the
     * entry is missing or holds another manager type, a new adapter replaces it in the registry.
     * Later calls for the same id therefore get the same instance.
     */
    public static BannerAdapter getInstance(Context context, String placementId) {
        PlacementAdManager adapter = AdManagerRegistry.getInstance().get(placementId);
        if (adapter == null || !(adapter instanceof BannerAdapter)) {
            adapter = new BannerAdapter(context, placementId);
            AdManagerRegistry.getInstance().put(placementId, adapter);
        }
        return (BannerAdapter) adapter;
    }

    public final void loadBanner(Context context, ATBannerView bannerView, boolean autoRefresh, BannerLoadListener listener) {
        BannerLoadParams loadParam = new BannerLoadParams();
        loadParam.bannerView = bannerView;
        loadParam.listener = listener;
        loadParam.context = context;
        loadParam.autoRefresh = autoRefresh;
        // The inherited application context goes to the base load routine. The caller's context
        // stays in the parameter object, and `createLoader` uses it to build the loader.
        super.startLoadAd(this.placementId, "2", applicationContext, loadParam);
    }

    @Override
    public final void dispatchLoaded(AdLoadParams params) {
        // The cast assumes the parameters came from `loadBanner`; any other `AdLoadParams`
        // subclass would throw `ClassCastException` here and in the two methods below.
        BannerLoadParams loadParam = (BannerLoadParams) params;
        // A null listener means the outcome is dropped silently.
        if (loadParam.listener != null) {
            loadParam.listener.onBannerLoaded(loadParam.autoRefresh);
        }
    }

    @Override
    public final void dispatchFailed(AdLoadParams params, AdError error) {
        BannerLoadParams loadParam = (BannerLoadParams) params;
        if (loadParam.listener != null) {
            loadParam.listener.onBannerFailed(loadParam.autoRefresh, error);
        }
    }

    @Override
    public final AdLoader createLoader(AdLoadParams loadParam) {
        BannerLoadParams bannerLoadParam = (BannerLoadParams) loadParam;
        // The loader receives the listener, refresh flag and view of this one request, so
        // concurrent loads with different views keep their own state.
        BannerLoader loader = new BannerLoader(bannerLoadParam.context);
        loader.listener = bannerLoadParam.listener;
        loader.setAutoRefresh(bannerLoadParam.autoRefresh);
        loader.setBannerView(bannerLoadParam.bannerView);
        return loader;
    }

    private static AdLoader buildLoader(BannerLoadParams loadParam) {
        BannerLoader loader = new BannerLoader(loadParam.context);
        loader.listener = loadParam.listener;
        loader.setAutoRefresh(loadParam.autoRefresh);
        loader.setBannerView(loadParam.bannerView);
        return loader;
    }

    private static void notifyLoaded(BannerLoadParams loadParam) {
        if (loadParam.listener != null) {
            loadParam.listener.onBannerLoaded(loadParam.autoRefresh);
        }
    }

    private static void notifyFailed(BannerLoadParams loadParam, AdError error) {
        if (loadParam.listener != null) {
            loadParam.listener.onBannerFailed(loadParam.autoRefresh, error);
        }
    }

}
