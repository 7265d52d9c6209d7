/*
 * Sets up native ad loading. loadAd records the context and placement and builds a new ATNative
 * loader whose listener only logs. It creates the ad view and the close button once, then requests
 * an ad as wide as the screen at a 10:7 aspect. When called again, as NativeDislikeListener does
 * after each close, it replaces the loader but reuses the existing view and button.
 */
package com.peldevik.sdk.ad;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.peldevik.sdk.R;
import com.peldevik.sdk.entity.AdReportInfo;
import com.peldevik.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdHolder {

    public String placementId;

    public ATNative nativeLoader;

    public ATNativeAdView adView;

    public ImageView closeButton;

    public FrameLayout adContainer;

    public int adWidth;

    public int adHeight;
    public Context context;
    public FrameLayout closeContainer;

    public AdReportInfo reportInfo;

    public NativeAd nativeAd;


    public void loadAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        // A new loader is built on every call, replacing any earlier one. Its listener only logs,
        // so nothing in this class learns when an ad is ready.
        nativeLoader = new ATNative(context, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogUtil.i("onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtil.i("onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });

        // The view survives reloads: only the first call creates one.
        if (adView == null) {
            adView = new ATNativeAdView(context);
        }

        addCloseButton(context);

        if (nativeLoader != null) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            adWidth = screenWidth;
            // Example: a 1080-pixel-wide screen asks for 1080 by 756, since 1080 * 7 / 10 uses
            // integer division.
            adHeight = screenWidth * 7 / 10;
            Map<String, Object> localParams = new HashMap<>();
            localParams.put("key_width", adWidth);
            localParams.put("key_height", adHeight);
            // The size extras are set before makeAdRequest so the request carries them.
            nativeLoader.setLocalExtra(localParams);

            nativeLoader.makeAdRequest();
        }
    }

    private void addCloseButton(Context context) {
        // The button is created only once. Later calls keep the first button, built with the first
        // call's context.
        if (closeButton == null) {
            closeButton = new ImageView(context);
            closeButton.setImageResource(R.drawable.ad_close);

            int imagePadding = dpToPx(context, 1);
            closeButton.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);

            int buttonSize = dpToPx(context, 20);
            int margin = dpToPx(context, 2);
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
            buttonParams.topMargin = margin;
            buttonParams.rightMargin = margin;
            // The button is 20 dp square, pinned to the top-right corner, 2 dp in from each edge.
            buttonParams.gravity = Gravity.RIGHT | Gravity.TOP;
            closeButton.setLayoutParams(buttonParams);

        }
    }

    private static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 2.75, 1 dp gives 3.25
        // and becomes 3 px, 2 dp gives 6 px, and 20 dp gives 55.5 and becomes 55 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
