package com.anythink.basead.model;

/**
 * Stand-in for the ad network SDK's click configuration of an offer: its extra information, a
 * JSON string.
 */
public class AdConfig {
    public String extra;
}
