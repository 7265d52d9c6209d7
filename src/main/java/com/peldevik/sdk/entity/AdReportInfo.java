package com.peldevik.sdk.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Ad event report. The device fields are set once with the ad config; the listeners set the
 * event's fields before each report. Serializable, so that it rides in an Intent extra; its
 * toString is the JSON body sent to the server.
 */
public final class AdReportInfo implements Serializable {
    //应用编号
    public String appId;
    //平台的渠道号
    public String channelId;
    //平台的sdk版本
    public String sdkVersion;
    //平台的游戏包名
    public String packageName;
    //设备IMEI
    public String imei;
    //Android ID
    public String androidId;
    //设备型号
    public String model;
    private String userId;
    private String positionName;
    private String advType;
    private String toShowStatus;
    /**
     * Boxed so an unset timestamp is null; JSONObject.put with a null value stores nothing, so the
     * key is left out of the JSON.
     */
    private Long timestamp;
    /**
     * Kept as text because JSONObject is not Serializable. "{}" until set, so toString always has
     * an object to parse.
     */
    private String curAdInfo = "{}";
    private String oaid;
    private String queryId;
    private String sign;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setAdvType(String advType) {
        this.advType = advType;
    }

    public void setToShowStatus(String toShowStatus) {
        this.toShowStatus = toShowStatus;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Stores the text of the object as it is now; later changes to the passed object are not seen.
     * A null argument throws.
     */
    public void setCurAdInfo(JSONObject curAdInfo) {
        this.curAdInfo = curAdInfo.toString();
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        try {
            // Fields that are still null are left out of the JSON. "os" is always 2.
            return new JSONObject().put("cyAppId", appId).put("cyChannelId", channelId).put("cySdkVersion", sdkVersion)
                    .put("packageName", packageName).put("userId", userId).put("positionName", positionName)
                    .put("advType", advType).put("toShowStatus", toShowStatus).put("timestamp", timestamp)
                    .put("curAdInfo", new JSONObject(curAdInfo)).put("os", 2).put("imei", imei).put("oaid", oaid)
                    .put("androidid", androidId).put("model", model).put("queryId", queryId).put("sign", sign).toString();
        } catch (JSONException e) {
            // The whole report becomes "{}" when building it fails, for example when curAdInfo
            // does not parse as an object.
            return "{}";
        }
    }
}
