package com.anythink.core.api;

import android.content.Context;

import com.anythink.core.common.entity.AdSlot;
import com.anythink.core.common.entity.OfferRequest;

/**
 * Stand-in for the ad network SDK's extension handler: when one is set, it takes over opening an
 * offer's click and runs {@code onHandled} once it did.
 */
public interface IExHandler {
    void handleOfferClick(Context context, OfferRequest request, AdSlot offer, String url, String extra, Runnable onHandled);
}
