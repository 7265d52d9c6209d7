/*
 * Carries a player's quota progress with the app fields and writes it out as a JSON object string.
 */
package com.peldevik.sdk.entity;

public final class QuotaProgressInfo {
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
    //额度当前进度
    public String quotaProgress;

    public QuotaProgressInfo() {
    }

    @Override
    public String toString() {
        // quotaProgress is a String and is quoted, unlike the float progress values elsewhere, so
        // "0.5" goes out as "quotaCurPro":"0.5".
        return "{\"userId\":\"" + this.userId + "\", \"cyAppId\":\"" + this.appId + "\", \"cyChannelId\":\"" + this.channelId + "\", \"cySdkVersion\":\"" + this.sdkVersion + "\", \"packageName\":\"" + this.packageName + "\", \"quotaCurPro\":\"" + this.quotaProgress + "\"}";
    }
}
