package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network SDK's native renderer: makes the ad's view, then binds the
 * material to it.
 */
public interface ATNativeAdRenderer<T extends com.anythink.nativead.unitgroup.a> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T material);
}
