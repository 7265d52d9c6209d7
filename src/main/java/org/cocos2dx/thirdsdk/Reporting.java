/*
 * Builds one DeviceReportInfo from the app's configured ids and the device's ids, and posts it as
 * JSON to one of three endpoints: activation, registration or login. Each report is first logged
 * through LogUtil under its own tag, then sent by HttpClient with a SubscribeApi answer object
 * that matches the endpoint. A single instance is created on the first getInstance call and kept.
 * Every report reads Helper.mAppActivity, so that activity must be set before any report is made.
 */
package org.cocos2dx.thirdsdk;

import com.peldevik.sdk.device.DeviceInfo;
import com.peldevik.sdk.device.QueryIdHelper;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.entity.DeviceReportInfo;
import com.peldevik.sdk.subscribe.SubscribeApi;
import com.peldevik.sdk.utils.HttpClient;
import com.peldevik.sdk.utils.LogUtil;

import org.cocos2dx.platform.Helper;

/**
 * Player reports to the SDK's backend: activation, registration and login, each with the
 * device's ids.
 */
public class Reporting {
    private static Reporting mInstance;

    /**
     * Creates the shared instance on first use, with no locking, and returns the same one
     * afterwards.
     */
    public static Reporting getInstance() {
        if (mInstance == null) {
            mInstance = new Reporting();
        }
        return mInstance;
    }

    /**
     * Activation is sent before any user exists, so its userId is the empty string; SdkTest
     * expects "" in the body posted to /bh/act.
     */
    public void activateReport() {
        DeviceReportInfo info = buildInfo("");
        LogUtil.printJson(info.toString(), "subActivation_json");
        HttpClient.request("post", ApiConfig.actUrl, info.toString(), new SubscribeApi.ActivationAnswer(new SubscribeApi()));
    }

    /**
     * The userId is passed through unchanged; Helper takes it from the "data" field of the JSON
     * that Lua sends.
     */
    public void registerReport(String userId) {
        DeviceReportInfo info = buildInfo(userId);
        LogUtil.printJson(info.toString(), "subRegistered_json");
        HttpClient.request("post", ApiConfig.regUrl, info.toString(), new SubscribeApi.RegistrationAnswer(new SubscribeApi()));
    }

    public void loginReport(String userId) {
        DeviceReportInfo info = buildInfo(userId);
        LogUtil.printJson(info.toString(), "subLogin_json");
        HttpClient.request("post", ApiConfig.loginUrl, info.toString(), new SubscribeApi.LoginAnswer(new SubscribeApi()));
    }

    /**
     * Fills the fields shared by all three reports; only userId differs between them. The device
     * ids come from DeviceInfo, so an OAID that was cleared by OaidState is sent as "". queryId is
     * the static value that QueryIdHelper holds at the moment the report is built.
     */
    private DeviceReportInfo buildInfo(String userId) {
        DeviceReportInfo info = new DeviceReportInfo();
        info.appId = ApiConfig.appId;
        info.channelId = ApiConfig.channelId;
        info.userId = userId;
        info.sdkVersion = ApiConfig.sdkVersion;
        info.packageName = Helper.mAppActivity.getPackageName();
        info.os = 2;
        info.imei = DeviceInfo.getImei(Helper.mAppActivity);
        info.oaid = DeviceInfo.getOaid();
        info.androidId = DeviceInfo.getAndroidId(Helper.mAppActivity);
        info.ua = DeviceInfo.getUserAgent(Helper.mAppActivity);
        info.model = DeviceInfo.getEncodedModel();
        info.queryId = QueryIdHelper.queryId;
        return info;
    }
}
