/*
 * Carries a player's tk progress with the app fields and writes it out as a JSON object string.
 */
package com.peldevik.sdk.entity;

public final class TkProgressInfo {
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
    //tk当前进度
    public float tkProgress;
    @Override
    public String toString() {
        // tkProgress is written as a bare float, so 2f gives "tkCurPro":2.0.
        return "{\"userId\":\"" + this.userId + "\", \"cyAppId\":\"" + this.appId + "\", \"cyChannelId\":\"" + this.channelId + "\", \"cySdkVersion\":\"" + this.sdkVersion + "\", \"packageName\":\"" + this.packageName + "\", \"tkCurPro\":" + this.tkProgress + "}";
    }
}
