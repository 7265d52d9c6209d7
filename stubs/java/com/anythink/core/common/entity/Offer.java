package com.anythink.core.common.entity;

import org.json.JSONObject;

/**
 * Stand-in for the ad network SDK's loadable offer: its resource, tracking URL, jump type and
 * expire time (epoch milliseconds).
 */
public abstract class Offer extends AdSlot {
    private final String resourceUrl;
    private final String trackingUrl;
    private final int jumpType;
    private final long expireTime;

    protected Offer(JSONObject json) {
        super(json);
        resourceUrl = json.optString("resource_url");
        trackingUrl = json.optString("tracking_url");
        jumpType = json.optInt("jump_type");
        expireTime = json.optLong("expire_time");
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expireTime;
    }
}
