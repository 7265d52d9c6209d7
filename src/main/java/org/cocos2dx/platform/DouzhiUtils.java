package org.cocos2dx.platform;

import android.util.Log;

import org.cocos2dx.lua.AppActivity;

import java.io.File;

/**
 * Log and folder helpers. The folders end in a separator, so a file name is appended directly.
 */
public class DouzhiUtils {
    private static final String TAG = "douzhi";

    public static void DebugLog(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * The app's private folder for the login file.
     */
    public static String getLoginPath() {
        // For example ".../files/login/".
        return folder(new File(AppActivity.getContext().getFilesDir(), "login"));
    }

    /**
     * The folder that downloaded game updates are saved to; the FileProvider shares it.
     */
    public static String getApkPath() {
        // The app's own external folder; the system removes it when the app is uninstalled.
        return folder(new File(AppActivity.getContext().getExternalFilesDir(null), "apk"));
    }

    private static String folder(File dir) {
        // mkdirs returns false when the folder already exists, so the result is not checked; the
        // path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
