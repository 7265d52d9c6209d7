package org.cocos2dx.platform;

/**
 * Names of the game's update files.
 */
public class UpdateHelper {
    /**
     * The apk file for an update name: "hb_1.1.0" gives "hb_1.1.0.apk"; a name that already
     * ends in ".apk" stays.
     */
    public static String getApkFileName(String name) {
        // endsWith is case-sensitive, so "hb.APK" still gets ".apk" added.
        return name.endsWith(".apk") ? name : name + ".apk";
    }
}
