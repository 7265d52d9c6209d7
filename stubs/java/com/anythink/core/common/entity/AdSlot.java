package com.anythink.core.common.entity;

import org.json.JSONObject;

/**
 * Stand-in for the ad network SDK's base of ad offers: the fields every offer has, read from its
 * JSON.
 */
public abstract class AdSlot {
    private final String offerId;
    private final String adSourceId;
    private final String clickUrl;
    private final String deepLink;
    private final String packageName;
    private final int linkType;

    protected AdSlot(JSONObject json) {
        offerId = json.optString("id");
        adSourceId = json.optString("ad_source_id");
        clickUrl = json.optString("click_url");
        deepLink = json.optString("deep_link");
        packageName = json.optString("package_name");
        linkType = json.optInt("link_type");
    }

    public String getOfferId() {
        return offerId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    /** The app a direct offer launches. */
    public String getPackageName() {
        return packageName;
    }

    public int getLinkType() {
        return linkType;
    }
}
