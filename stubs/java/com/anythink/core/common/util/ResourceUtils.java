package com.anythink.core.common.util;

import android.content.Context;

/**
 * Stand-in for the ad network SDK's resource helper: a resource id by name and type in the app's
 * package.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
