package com.anythink.basead.offer;

import com.anythink.core.common.entity.OfferRequest;

/**
 * Stand-in for the ad network SDK's offer keys: one key per placement and offer.
 */
public final class OfferKeys {
    private static final OfferKeys INSTANCE = new OfferKeys();

    public static OfferKeys getInstance() {
        return INSTANCE;
    }

    public String getKey(OfferRequest request) {
        return request.placementId + "_" + request.offerId;
    }
}
