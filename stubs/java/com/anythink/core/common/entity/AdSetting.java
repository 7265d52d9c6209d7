package com.anythink.core.common.entity;

/**
 * Stand-in for the ad network SDK's placement setting: where offers are requested, and the
 * forwarding switches.
 */
public class AdSetting {
    private final String requestUrl;
    private final String forwardConfig;

    public AdSetting(String requestUrl, String forwardConfig) {
        this.requestUrl = requestUrl;
        this.forwardConfig = forwardConfig;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getForwardConfig() {
        return forwardConfig;
    }
}
