package com.anythink.basead.tracking;

import android.net.Uri;

import com.anythink.core.common.entity.Offer;
import com.anythink.core.common.network.HttpRequest;

/**
 * Stand-in for the ad network SDK's offer event tracking: a GET of the offer's tracking URL with
 * the event type, request id and extra information as query parameters.
 */
public class OfferTrackingRequest extends HttpRequest {
    private final int type;
    private final String requestId;
    private String extraInfo;

    public OfferTrackingRequest(int type, Offer offer, String requestId) {
        super(offer.getTrackingUrl());
        this.type = type;
        this.requestId = requestId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    protected String url() {
        Uri.Builder builder = Uri.parse(super.url()).buildUpon()
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("req_id", requestId != null ? requestId : "");
        if (extraInfo != null) {
            builder.appendQueryParameter("extra", extraInfo);
        }
        return builder.build().toString();
    }
}
