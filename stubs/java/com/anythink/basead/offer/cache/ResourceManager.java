package com.anythink.basead.offer.cache;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the ad network SDK's resource manager: where an offer's resources are saved.
 */
public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public static String buildResourceId(String placementId, String offerId) {
        return placementId + "_" + offerId;
    }

    public String[] getSavePaths(Context context, String resourceId) {
        return new String[]{new File(context.getCacheDir(), "basead/" + resourceId).getPath()};
    }
}
