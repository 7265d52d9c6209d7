package com.anythink.core.common.base;

import com.anythink.core.api.IExHandler;

/**
 * Stand-in for the ad network SDK's manager: no extension handler that opens clicks is set.
 */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public IExHandler getExHandler() {
        return null;
    }
}
