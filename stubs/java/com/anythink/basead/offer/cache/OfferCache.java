package com.anythink.basead.offer.cache;

import com.anythink.basead.offer.OfferKeys;
import com.anythink.core.common.entity.Offer;
import com.anythink.core.common.entity.OfferRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad network SDK's in-memory offer cache, by placement and offer id.
 */
public final class OfferCache {
    private static final Map<String, Offer> OFFERS = new ConcurrentHashMap<>();

    private OfferCache() {
    }

    public static void put(OfferRequest request, Offer offer) {
        OFFERS.put(OfferKeys.getInstance().getKey(request), offer);
    }
}
