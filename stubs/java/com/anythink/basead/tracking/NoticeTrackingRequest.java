package com.anythink.basead.tracking;

import com.anythink.core.common.network.HttpRequest;

/**
 * Stand-in for the ad network SDK's notice tracking: a GET of the offer's notice URL with its
 * {@code {req_id}} macro filled.
 */
public class NoticeTrackingRequest extends HttpRequest {
    public NoticeTrackingRequest(String noticeUrl, String requestId) {
        super(noticeUrl.replace("{req_id}", requestId != null ? requestId : ""));
    }
}
