package org.cocos2dx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.UUID;

/**
 * Stand-in for the Cocos2d-x platform helper's OpenUDID: a random id made once and kept in
 * the app's preferences.
 */
public class PSNative {
    public static String getOpenUDID() {
        SharedPreferences prefs = Cocos2dxActivity.getContext().getSharedPreferences("openudid", Context.MODE_PRIVATE);
        String udid = prefs.getString("openudid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openudid", udid).apply();
        }
        return udid;
    }
}
