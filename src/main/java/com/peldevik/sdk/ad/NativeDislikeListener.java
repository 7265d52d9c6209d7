/*
 * Handles the native ad's close button. It detaches the ad view from its parent and notifies the
 * message callback. It then starts loading a fresh native ad into the same holder, using the
 * activity and placement stored at construction.
 */
package com.peldevik.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.peldevik.sdk.interfaces.MessageCallback;
import com.peldevik.sdk.utils.LogUtil;

/**
 * @Description: 原生广告二次回调点击关闭
 */
public final class NativeDislikeListener extends ATNativeDislikeListener {

    final NativeAdHolder holder;

    final MessageCallback callback;

    final Activity activity;

    final String placementId;

    public NativeDislikeListener(NativeAdHolder holder, MessageCallback callback, Activity activity, String placementId) {
        this.holder = holder;
        this.callback = callback;
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public final void onAdCloseButtonClick(ATNativeAdView aTNativeAdView, ATAdInfo atAdInfo) {
        LogUtil.i("native ad onAdCloseButtonClick");
        // The parent check makes removal a no-op for a view that is already detached.
        if (aTNativeAdView.getParent() != null) {
            ((ViewGroup) (aTNativeAdView.getParent())).removeView(aTNativeAdView);
        }
        callback.onAdCloseButtonClick();
        // The reload runs after the callback. holder.loadAd replaces the loader but keeps the
        // existing view and close button.
        holder.loadAd(activity, placementId);
    }
}
