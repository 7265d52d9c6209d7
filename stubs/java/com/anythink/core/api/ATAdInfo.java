package com.anythink.core.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad network SDK's facts on a shown ad. Its toString is JSON, which the
 * listeners parse into their reports.
 */
public class ATAdInfo {
    private final String placementId;
    private final String format;

    public ATAdInfo(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("placement_id", placementId).put("format", format).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
