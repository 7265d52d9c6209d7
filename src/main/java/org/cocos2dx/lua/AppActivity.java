/*
 * Starts the game's helpers and the SDK when the activity is created, reading the SDK keys from
 * the manifest's meta-data. It also gives Lua-side code a toast, the game's frame layout and a
 * runtime permission request.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caltetor.utils.AdsHelper;
import com.peldevik.sdk.SDKManager;
import com.peldevik.sdk.entity.ApiConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.platform.Helper;
import org.cocos2dx.thirdsdk.ThirdSdkHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's activity. It wires the helpers that Lua calls, then starts the SDK with the keys
 * of the manifest's meta-data.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers start before the meta-data read, so they run even when that read fails
        // below.
        Helper.init(this);
        ThirdSdkHelper.getInstance().doSdkInit(this);
        AdsHelper.getInstance().initSDK(this);

        Bundle meta;
        try {
            meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Without the application info, every SDK init below is skipped.
            return;
        }
        // get().toString() takes the value whether the manifest stored it as text or as a number;
        // the key must be present, or toString throws.
        String channel = meta.get("DOUZHI_CHANNEL").toString();
        ApiConfig.appId = meta.getString("SDK_APP_ID");
        SDKManager.msaInit(this);
        // The same channel string goes to both DUInit and adInit.
        SDKManager.DUInit(this, meta.getString("SHUZILM_KEY"), meta.get("AD_AppId").toString(), channel, 1);
        SDKManager.setFirstSplash(meta.getString("TOPON_SPLASH_API_KEY"), meta.getString("TOPON_SPLASH_TOKEN"));
        SDKManager.adInit(this, meta.getString("TOPON_API_KEY"), meta.getString("TOPON_TOKEN"), channel);
    }

    /**
     * The frame layout that holds the game view; banners are added to it.
     */
    public FrameLayout getSuperFrameLayer() {
        return mFrameLayout;
    }

    public void showToastInfo(final String text) {
        // Posted to the UI thread so callers on other threads can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for the runtime permissions not granted yet; with showTips the player is told why first.
     */
    public void checkAndRequestPermission(boolean showTips) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing to ask for, so there is no toast and no system dialog.
        if (missing.isEmpty()) {
            return;
        }
        if (showTips) {
            showToastInfo("请允许游戏所需的权限");
        }
        // The system answers through onRequestPermissionsResult with request code 1024.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1024);
    }
}
