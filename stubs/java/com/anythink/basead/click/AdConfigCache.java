package com.anythink.basead.click;

import com.anythink.basead.model.AdConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad network SDK's cache of click configurations, by ad source and offer.
 */
final class AdConfigCache {
    private static final AdConfigCache INSTANCE = new AdConfigCache();
    private final Map<String, AdConfig> configs = new ConcurrentHashMap<>();

    static AdConfigCache getInstance() {
        return INSTANCE;
    }

    void put(String adSourceId, String offerId, AdConfig config) {
        configs.put(adSourceId + "_" + offerId, config);
    }

    AdConfig get(String adSourceId, String offerId) {
        return configs.get(adSourceId + "_" + offerId);
    }
}
