package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.a;

import java.util.List;

/**
 * Stand-in for the ad network SDK's loaded native ad. Rendering puts the renderer's view in the
 * ad view; prepare wires the click and close views and tells the impression.
 */
public class NativeAd {
    private final String placementId;
    private final a material;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId, a material) {
        this.placementId = placementId;
        this.material = material;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void renderAdContainer(ATNativeAdView view, ATNativeAdRenderer renderer) {
        // Passes 0 where the SDK passes the network firm id.
        View adItem = renderer.createView(view.getContext(), 0);
        renderer.renderAdView(adItem, material);
        view.addView(adItem);
    }

    public void prepare(final ATNativeAdView view, List<View> clickViews, View closeView) {
        final ATAdInfo info = new ATAdInfo(placementId, "native");
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> eventListener.onAdClicked(view, info));
        }
        closeView.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(view, info));
        // Unlike the SDK, the impression fires at once here, whether or not the view is ever on
        // screen.
        new Handler(Looper.getMainLooper()).post(() -> eventListener.onAdImpressed(view, info));
    }
}
