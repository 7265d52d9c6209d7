package com.anythink.core.common;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad network SDK's per-placement ad manager: a load succeeds for a non-empty
 * placement id and fails with an AdError for an empty one.
 */
public abstract class PlacementAdManager {
    protected String placementId;
    protected Context applicationContext;

    protected PlacementAdManager(Context context, String placementId) {
        this.applicationContext = context.getApplicationContext();
        this.placementId = placementId;
    }

    protected void startLoadAd(String placementId, String format, Context context, AdLoadParams params) {
        if (TextUtils.isEmpty(placementId)) {
            dispatchFailed(params, new AdError("4001", "placement id is empty (format " + format + ")"));
            return;
        }
        createLoader(params);
        dispatchLoaded(params);
    }

    public abstract void dispatchLoaded(AdLoadParams params);

    public abstract void dispatchFailed(AdLoadParams params, AdError error);

    public abstract AdLoader createLoader(AdLoadParams params);
}
