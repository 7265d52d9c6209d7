package com.anythink.basead.click;

import com.anythink.basead.model.ClickRequest;
import com.anythink.basead.tracking.OfferTrackingRequest;
import com.anythink.core.common.entity.CachedOffer;

/**
 * Stand-in for the ad network SDK's event tracker of cached offers: sends the event to the
 * offer's tracking URL.
 */
final class OfferEventTracker {
    private OfferEventTracker() {
    }

    static void track(int type, CachedOffer offer, ClickRequest clickRequest) {
        OfferTrackingRequest request = new OfferTrackingRequest(type, offer, clickRequest.requestId);
        request.setExtraInfo(clickRequest.extraInfo);
        request.start(0, null);
    }
}
