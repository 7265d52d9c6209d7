/*
 * Holds the body of the getRate request, which RewardVideoHolder posts at play start after setting
 * userId and queryId on it. The request is sent as a JSON object string.
 */
package com.peldevik.sdk.entity;

public final class RateRequestInfo {
    //应用编号
    public String appId;
    //游戏内渠道号
    public String channelId;
    //平台的sdk版本
    public String sdkVersion;
    //玩家id
    public String userId;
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

    @Override
    public String toString() {
        // os is written as a bare number and everything else is quoted; a null queryId is sent as
        // "null".
        return "{\"cyAppId\":\"" + this.appId + "\", \"cyChannelId\":\"" + this.channelId + "\", \"cySdkVersion\":\""+this.sdkVersion+"\", \"userId\":\"" + this.userId + "\", \"packageName\":\"" + this.packageName + "\", \"os\":" + this.os + ", \"imei\":\"" + this.imei + "\", \"oaid\":\"" + this.oaid + "\", \"androidid\":\"" + this.androidId + "\", \"ua\":\"" + this.ua + "\", \"model\":\"" + this.model + "\", \"queryId\":\"" + this.queryId + "\"}";
    }
}
