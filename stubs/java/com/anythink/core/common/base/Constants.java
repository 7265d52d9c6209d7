package com.anythink.core.common.base;

/**
 * Stand-in for the ad network SDK's constants: the preferences file that holds cached offers.
 */
public final class Constants {
    public static final String KEY_CACHE_OFFER = "basead_offer_cache";

    private Constants() {
    }
}
