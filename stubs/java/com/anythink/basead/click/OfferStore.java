package com.anythink.basead.click;

import android.content.Context;

import com.anythink.core.common.entity.AdSlot;
import com.anythink.core.common.entity.Offer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad network SDK's store of clicked offers: offers by id, expired ones dropped on
 * refresh.
 */
public final class OfferStore {
    private static OfferStore instance;
    private final Map<String, AdSlot> offers = new ConcurrentHashMap<>();

    public static synchronized OfferStore getInstance(Context context) {
        if (instance == null) {
            instance = new OfferStore();
        }
        return instance;
    }

    public void refresh() {
        offers.values().removeIf(offer -> offer instanceof Offer && ((Offer) offer).isExpired());
    }

    public void save(String offerId, AdSlot offer) {
        offers.put(offerId, offer);
    }
}
