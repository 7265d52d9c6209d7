package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad network SDK's splash ad. A load succeeds for a non-empty placement id, or
 * else from the first-splash source (an app id and a slot id); a shown splash is shown and
 * dismissed at once.
 */
public class ATSplashAd {
    private final String placementId;
    private final String sourceSlotId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, String sourceAppId, String sourceSlotId,
                      boolean isTemplate, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.sourceSlotId = TextUtils.isEmpty(sourceAppId) ? null : sourceSlotId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId) && TextUtils.isEmpty(sourceSlotId)) {
                listener.onNoAdError(new AdError("4001", "placement id is empty"));
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        final ATAdInfo info = new ATAdInfo(TextUtils.isEmpty(placementId) ? sourceSlotId : placementId, "splash");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(info);
            listener.onAdDismiss(info, null);
        });
    }

    public void onDestory() {
    }
}
