/*
 * Carries a payment request, meaning the fee key, the WeChat openId, the trade number and the
 * player and device fields, and writes it out as a JSON object string.
 */
package com.peldevik.sdk.entity;

public final class PayRequestInfo {
    //玩家id
    public String userId;
    //应用编号
    public String appId;
    //平台的渠道号
    public String channelId;
    //平台的sdk版本
    public String sdkVersion;
    //平台的游戏包名
    public String packageName;
    //计费点key
    public String feeKey;
    //微信openId
    public String wxOpenId;
    //交易号
    public String tradeNo;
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

    public PayRequestInfo() {
    }

    @Override
    public String toString() {
        // Every value except os is quoted without escaping, so an unset wxOpenId or tradeNo is
        // sent as the string "null".
        return "{\"userId\":\"" + this.userId + "\", \"cyAppId\":\"" + this.appId + "\", \"cyChannelId\":\"" + this.channelId + "\", \"cySdkVersion\":\"" + this.sdkVersion + "\", \"packageName\":\"" + this.packageName + "\", \"feeKey\":\"" + this.feeKey + "\", \"wxOpenId\":\"" + this.wxOpenId + "\", \"tradeNo\":\"" + this.tradeNo + "\", \"os\":" + this.os + ", \"imei\":\"" + this.imei + "\", \"oaid\":\"" + this.oaid + "\", \"androidid\":\"" + this.androidId + "\", \"ua\":\"" + this.ua + "\", \"model\":\"" + this.model + "\", \"queryId\":\"" + this.queryId + "\"}";
    }
}
