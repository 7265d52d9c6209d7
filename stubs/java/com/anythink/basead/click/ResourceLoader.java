package com.anythink.basead.click;

import android.text.TextUtils;

import com.anythink.basead.click.resource.callback.ResourceCallback;
import com.anythink.basead.model.ErrorFactory;
import com.anythink.core.api.AdError;
import com.anythink.core.common.entity.AdSetting;
import com.anythink.core.common.entity.Offer;
import com.anythink.core.common.network.HttpRequest;
import com.anythink.core.common.network.LoadListener;

/**
 * Stand-in for the ad network SDK's resource loader: fetches an offer's resource URL (an offer
 * without one has nothing to load).
 */
public final class ResourceLoader {
    private static final ResourceLoader INSTANCE = new ResourceLoader();

    public static ResourceLoader getInstance() {
        return INSTANCE;
    }

    public void load(String placementId, Offer offer, AdSetting adSetting, ResourceCallback callback) {
        if (TextUtils.isEmpty(offer.getResourceUrl())) {
            callback.onLoaded();
            return;
        }
        new HttpRequest(offer.getResourceUrl()).start(0, new LoadListener() {
            @Override
            public void a(Object result) {
                callback.onLoaded();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String msg, AdError error) {
                callback.onFailed(ErrorFactory.create("30002", msg));
            }

            @Override
            public void onCancel() {
                callback.onFailed(ErrorFactory.create("30002", "Cancelled."));
            }
        });
    }
}
