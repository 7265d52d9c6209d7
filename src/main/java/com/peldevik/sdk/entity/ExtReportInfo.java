package com.peldevik.sdk.entity;

import org.json.JSONObject;

/**
 * Report payload that carries a free-form extInfo string along with the device fields.
 */
public final class ExtReportInfo {
    //应用编号
    public String appId;
    //平台的渠道号
    public String channelId;
    //玩家id
    public String userId;
    //平台的sdk版本
    public String sdkVersion;
    //平台的游戏包名
    public String packageName;
    //扩展信息
    public String extInfo;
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

    @Override
    public String toString() {
        // userId and extInfo come from the game as they stand, so they are quoted and escaped as
        // JSON strings; null is sent as "null" like the other fields.
        return "{\"cyAppId\":\"" + this.appId + "\", \"cyChannelId\":\"" + this.channelId + "\", \"userId\":" + JSONObject.quote(String.valueOf(this.userId)) + ", \"cySdkVersion\":\"" + this.sdkVersion + "\", \"packageName\":\"" + this.packageName + "\", \"extInfo\":" + JSONObject.quote(String.valueOf(this.extInfo)) + ", \"os\":" + this.os + ", \"imei\":\"" + this.imei + "\", \"oaid\":\"" + this.oaid + "\", \"androidid\":\"" + this.androidId + "\", \"ua\":\"" + this.ua + "\", \"model\":\"" + this.model + "\", \"queryId\":\"" + this.queryId + "\"}";
    }
}
