/*
 * Carries the player, app and device fields of an ad request and writes them out as a JSON object
 * string.
 */
package com.peldevik.sdk.entity;

public final class AdvRequestInfo {
    //玩家id
    public String userId;
    //应用编号
    public String appId;
    //游戏内渠道号
    public String channelId;
    //平台的sdk版本
    public String sdkVersion;
    //平台的游戏包名
    public String packageName;
    //操作系统
    public int os;
    //设备IMEI
    public String imei;
    //设备OAID
    public String oaid;
    //Android ID
    public String androidId;
    //User-Agent
    public String ua;
    //设备型号
    public String model;
    //查询id
    public String queryId;

    public AdvRequestInfo() {
    }

    @Override
    public String toString() {
        // Strings are quoted without escaping, and a null field appears as "null" in quotes; os is
        // written as a bare number. Some keys differ from the field names: appId becomes cyAppId,
        // channelId becomes cyChannelId, sdkVersion becomes cySdkVersion and androidId becomes
        // androidid.
        return "{\"userId\":\"" + this.userId + "\", \"cyAppId\":\"" + this.appId + "\", \"cyChannelId\":\"" + this.channelId + "\", \"cySdkVersion\":\"" + this.sdkVersion + "\", \"packageName\":\"" + this.packageName + "\", \"os\":" + this.os + ", \"imei\":\"" + this.imei + "\", \"oaid\":\"" + this.oaid + "\", \"androidid\":\"" + this.androidId + "\", \"ua\":\"" + this.ua + "\", \"model\":\"" + this.model + "\", \"queryId\":\"" + this.queryId + "\"}";
    }
}
