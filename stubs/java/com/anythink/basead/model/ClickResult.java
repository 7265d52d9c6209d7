package com.anythink.basead.model;

/**
 * Stand-in for the ad network SDK's click result: the extra information of the offer's cached
 * click configuration.
 */
public class ClickResult {
    public String extra;
}
