package com.peldevik.sdk.redenv;

import android.app.Activity;

import com.peldevik.sdk.entity.DeviceReportInfo;

/**
 * The red envelope session: the player and the init request whose ids the later submissions
 * and the withdrawal reuse.
 */
public final class GameSession {
    public static String userId;
    private static GameSession instance;
    public Activity activity;
    public DeviceReportInfo requestInfo;

    public static GameSession getInstance() {
        if (instance == null) {
            instance = new GameSession();
        }
        return instance;
    }
}
