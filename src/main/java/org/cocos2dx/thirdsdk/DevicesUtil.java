package org.cocos2dx.thirdsdk;

import com.peldevik.sdk.device.DeviceInfo;

/**
 * Device ids for the game's reports.
 */
public class DevicesUtil {
    /**
     * The OAID that the SDK got at start, or "" when there is none.
     */
    public static String getOaid() {
        // Reporting.buildInfo reads the same source, so the reports and this method agree on the
        // OAID.
        return DeviceInfo.getOaid();
    }
}
