package com.anythink.core.common.entity;

/**
 * Stand-in for the ad network SDK's ad source setting: the click mode (2: no click URL is opened;
 * 1: the click finishes as soon as its URL opens).
 */
public class AdSourceSetting {
    private final int clickMode;

    public AdSourceSetting(int clickMode) {
        this.clickMode = clickMode;
    }

    public int getClickMode() {
        return clickMode;
    }
}
