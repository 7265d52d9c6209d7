package com.anythink.core.common.base;

import com.anythink.core.api.IExHandler;

/**
 * Stand-in for the ad network SDK's manager: holds the extension handler that opens clicks, if any.
 */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private volatile IExHandler exHandler;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public IExHandler getExHandler() {
        return exHandler;
    }

    public void setExHandler(IExHandler exHandler) {
        this.exHandler = exHandler;
    }
}
