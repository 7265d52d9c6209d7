package com.anythink.core.common.entity;

import org.json.JSONObject;

/**
 * Stand-in for the ad network SDK's offer kept in the local cache; its events go to
 * OfferEventTracker.
 */
public class CachedOffer extends Offer {
    public CachedOffer(JSONObject json) {
        super(json);
    }
}
