/*
 * Carries a player's progress at one index, with the nor and bNor values, and writes it out as a
 * JSON object string.
 */
package com.peldevik.sdk.entity;

public final class NormalProgressInfo {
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
    //索引
    public int idx;
    //nor当前进度
    public float norProgress;
    //bNor当前进度
    public float bNorProgress;

    @Override
    public String toString() {
        // Floats are turned into text by concatenation, so 0.5f gives 0.5 and 1f gives 1.0. The
        // two progress keys differ in case: norCurPro and bNorCurpro.
        return "{\"userId\":\"" + this.userId + "\", \"cyAppId\":\"" + this.appId + "\", \"cyChannelId\":\"" + this.channelId + "\", \"cySdkVersion\":\"" + this.sdkVersion + "\", \"packageName\":\"" + this.packageName + "\", \"idx\":" + this.idx + ", \"norCurPro\":" + this.norProgress + ", \"bNorCurpro\":" + this.bNorProgress + "}";
    }
}
