package com.anythink.core.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad network SDK's registry of ad managers, one per placement id.
 */
public final class AdManagerRegistry {
    private static final AdManagerRegistry INSTANCE = new AdManagerRegistry();
    private final Map<String, PlacementAdManager> managers = new HashMap<>();

    public static AdManagerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized PlacementAdManager get(String placementId) {
        return managers.get(placementId);
    }

    public synchronized void put(String placementId, PlacementAdManager manager) {
        managers.put(placementId, manager);
    }
}
