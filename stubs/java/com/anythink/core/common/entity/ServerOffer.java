package com.anythink.core.common.entity;

import org.json.JSONObject;

/**
 * Stand-in for the ad network SDK's server-side offer: tracked by tracking requests, with its own
 * notice URL and auto jump switch.
 */
public class ServerOffer extends Offer {
    private final String noticeUrl;
    private final int autoJumpSwitch;

    public ServerOffer(JSONObject json) {
        super(json);
        noticeUrl = json.optString("notice_url");
        autoJumpSwitch = json.optInt("auto_jump");
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public int getAutoJumpSwitch() {
        return autoJumpSwitch;
    }
}
