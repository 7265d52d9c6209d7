/*
 * Static helpers for ad URLs: one packs request and slot identifiers into an AdConfig, the other
 * reads a query value from a URL.
 */
package com.anythink.basead.offer.url;

import android.net.Uri;

import com.anythink.basead.model.AdConfig;
import com.anythink.core.common.entity.AdSlot;
import com.anythink.core.common.entity.OfferRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlParams {

    /**
     * 广告信息构建AdConfig.
     */
    public static AdConfig a(OfferRequest request, AdSlot adSlot, String networkFirmId) {
        AdConfig config = new AdConfig();
        // extra holds the placement id, the slot's offer id, the request id and the network firm
        // id as a JSON string; if building it throws, extra becomes an empty string rather than
        // staying null.
        try {
            config.extra = new JSONObject()
                    .put("placement_id", request.placementId)
                    .put("offer_id", adSlot.getOfferId())
                    .put("request_id", request.requestId)
                    .put("network_firm_id", networkFirmId)
                    .toString();
        } catch (JSONException e) {
            config.extra = "";
        }
        return config;
    }

    //获取url中信息
    public static String getQueryValue(String url) {
        // Any exception from parsing or lookup gives null, and Uri.getQueryParameter also returns
        // null for an absent parameter.
        try {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter("");
        } catch (Throwable e) {
            return null;
        }
    }

}
