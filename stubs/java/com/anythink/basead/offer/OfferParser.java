package com.anythink.basead.offer;

import com.anythink.core.common.entity.CachedOffer;
import com.anythink.core.common.entity.Offer;
import com.anythink.core.common.entity.OfferRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad network SDK's offer parser: the requested offer from its JSON (id, click URL,
 * deep link, resource URL, expire time).
 */
final class OfferParser {
    private OfferParser() {
    }

    static Offer parse(OfferRequest request, JSONObject json) throws JSONException {
        String id = json.getString("id");
        if (!id.equals(request.offerId)) {
            throw new JSONException("Offer " + id + " is not the requested " + request.offerId);
        }
        return new CachedOffer(json);
    }
}
