/*
 * Carries the player and device fields of a device report and writes them out as a JSON object
 * string.
 */
package com.peldevik.sdk.entity;

public final class DeviceReportInfo {
    //应用编号
    public String appId;
    //渠道号
    public String channelId;
    //玩家id
    public String userId;
    //SDK版本号
    public String sdkVersion;
    //包名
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

    @Override
    public String toString() {
        // Keys follow the order of this concatenation, not the field order, so userId comes after
        // cyChannelId. os is the only value that is not quoted.
        return "{\"cyAppId\":\"" + this.appId + "\", \"cyChannelId\":\"" + this.channelId + "\", \"userId\":\""+this.userId+"\", \"cySdkVersion\":\"" + this.sdkVersion + "\", \"packageName\":\"" + this.packageName + "\", \"os\":" + this.os + ", \"imei\":\"" + this.imei + "\", \"oaid\":\"" + this.oaid + "\", \"androidid\":\"" + this.androidId + "\", \"ua\":\"" + this.ua + "\", \"model\":\"" + this.model + "\", \"queryId\":\"" + this.queryId + "\"}";
    }
}
