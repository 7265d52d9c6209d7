package com.anythink.core.common.entity;

/**
 * Stand-in for the ad network SDK's offer ad source setting: the event and auto jump switches
 * (1 is on).
 */
public class OfferAdSourceSetting extends AdSourceSetting {
    private final int clickEventSwitch;
    private final int deepLinkEventSwitch;
    private final int autoJumpSwitch;

    public OfferAdSourceSetting(int clickMode, int clickEventSwitch, int deepLinkEventSwitch, int autoJumpSwitch) {
        super(clickMode);
        this.clickEventSwitch = clickEventSwitch;
        this.deepLinkEventSwitch = deepLinkEventSwitch;
        this.autoJumpSwitch = autoJumpSwitch;
    }

    public int getClickEventSwitch() {
        return clickEventSwitch;
    }

    public int getDeepLinkEventSwitch() {
        return deepLinkEventSwitch;
    }

    public int getAutoJumpSwitch() {
        return autoJumpSwitch;
    }
}
