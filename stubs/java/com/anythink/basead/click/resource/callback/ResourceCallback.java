package com.anythink.basead.click.resource.callback;

import com.anythink.basead.model.LoadError;

/**
 * Stand-in for the ad network SDK's resource load callback.
 */
public interface ResourceCallback {
    void onLoaded();

    void onFailed(LoadError error);
}
