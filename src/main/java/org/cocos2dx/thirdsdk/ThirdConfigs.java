package org.cocos2dx.thirdsdk;

import android.content.pm.PackageManager;
import android.os.Bundle;

import org.cocos2dx.lua.AppActivity;

/**
 * The third-party app ids of a game package.
 */
public class ThirdConfigs {
    public static String WX_APP_ID = "";

    /**
     * Reads the WeChat app id of the package from its WX_APP_ID meta-data.
     */
    public static void getWXAppInfoByPackageName(String packageName) {
        try {
            Bundle meta = AppActivity.getContext().getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            // A missing meta-data block or key gives "" rather than null.
            WX_APP_ID = meta != null ? meta.getString("WX_APP_ID", "") : "";
        } catch (PackageManager.NameNotFoundException e) {
            // For an unknown package WX_APP_ID keeps whatever value it had.
            e.printStackTrace();
        }
    }
}
