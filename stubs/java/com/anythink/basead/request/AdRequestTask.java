package com.anythink.basead.request;

import com.anythink.core.common.entity.OfferRequest;
import com.anythink.core.common.network.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad network SDK's offer request: POSTs the placement and offer id as JSON to the
 * placement setting's request URL; the result is the JSON answer.
 */
public class AdRequestTask extends HttpRequest {
    private final OfferRequest request;

    public AdRequestTask(OfferRequest request, int requestForward, int dlForward, String[] savePaths) {
        super(request.adSetting.getRequestUrl());
        this.request = request;
    }

    @Override
    protected JSONObject body() throws JSONException {
        return new JSONObject().put("placement_id", request.placementId).put("offer_id", request.offerId);
    }

    @Override
    protected Object parse(String text) throws JSONException {
        return new JSONObject(text);
    }
}
