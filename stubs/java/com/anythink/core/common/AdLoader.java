package com.anythink.core.common;

import android.content.Context;

/**
 * Stand-in for the ad network SDK's base of ad loaders: one load on a context.
 */
public abstract class AdLoader {
    protected final Context context;

    protected AdLoader(Context context) {
        this.context = context;
    }
}
