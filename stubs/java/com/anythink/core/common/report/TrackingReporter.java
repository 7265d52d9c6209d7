package com.anythink.core.common.report;

import com.anythink.core.common.utils.LogUtil;

/**
 * Stand-in for the ad network SDK's event reporter: logs a deep link attempt and its result.
 */
public final class TrackingReporter {
    private TrackingReporter() {
    }

    public static void reportDeepLink(String placementId, String offerId, String adSourceId, String deepLink,
                                      String message, int result) {
        LogUtil.d("TrackingReporter", "deep link placement=" + placementId + " offer=" + offerId
                + " source=" + adSourceId + " url=" + deepLink + " msg=" + message + " result=" + result);
    }
}
