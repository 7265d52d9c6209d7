package com.anythink.core.common.entity;

import org.json.JSONObject;

/**
 * Stand-in for the ad network SDK's direct offer: a cached offer whose auto jump the ad source
 * setting decides.
 */
public class DirectOffer extends CachedOffer {
    public DirectOffer(JSONObject json) {
        super(json);
    }
}
