/*
 * Carries the app, channel, SDK version, device id and package name for a device init request and
 * writes them out as a JSON object string.
 */
package com.peldevik.sdk.entity;

public final class DeviceInitInfo {
    //应用编号
    public String appId;
    //渠道号
    public String channelId;
    //SDK版本号
    public String sdkVersion;
    //设备ID
    public String deviceId;
    //包名
    public String packageName;

    @Override
    public String toString() {
        // All five values are quoted, so a field that was never set goes out as the string "null".
        return "{\"cyAppId\":\"" + this.appId + "\", \"cyChannelId\":\"" + this.channelId + "\", \"cySdkVersion\":\"" + this.sdkVersion + "\", \"deviceId\":\"" + this.deviceId + "\", \"packageName\":\"" + this.packageName + "\"}";
    }
}
