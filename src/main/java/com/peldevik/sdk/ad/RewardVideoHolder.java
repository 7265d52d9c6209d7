/*
 * Holds the state of one rewarded-video ad: the ad object, the game's callback and the payloads
 * for the report and rate requests. RewardVideoListener handles the ad SDK's events, logging each
 * one and forwarding most to the callback when one is set. On reward and on play failure it fills
 * the shared reportInfo from GameSession and QueryIdHelper, signs it with SignUtil and sends it
 * through RedEnvConfig.report. At play start it posts rateInfo to the getRate endpoint. Closing an
 * ad calls load on rewardVideoAd, so that field must be set before any close event arrives.
 */
package com.peldevik.sdk.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.peldevik.sdk.redenv.GameSession;
import com.peldevik.sdk.device.QueryIdHelper;
import com.peldevik.sdk.entity.AdReportInfo;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.entity.RateRequestInfo;
import com.peldevik.sdk.interfaces.RewardVideoCallback;
import com.peldevik.sdk.utils.HttpClient;
import com.peldevik.sdk.utils.LogUtil;
import com.peldevik.sdk.utils.RedEnvConfig;
import com.peldevik.sdk.utils.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardVideoHolder {
    ATAdInfo adInfo = null;
    public String adUnitId;
    public RewardVideoCallback callback;
    public ATRewardVideoAd rewardVideoAd;
    public AdReportInfo reportInfo;
    public RateRequestInfo rateInfo;

    /**
     * Each event reads the holder's fields at the time it fires, so changes to callback,
     * reportInfo or rateInfo after the listener is created still take effect.
     */
    static final class RewardVideoListener implements ATRewardVideoListener {
        final RewardVideoHolder holder;
        /**
         * The value given at creation is added to the current time when the reward or play-failure
         * timestamp is reported.
         */
        final Long startTime;

        RewardVideoListener(RewardVideoHolder holder, Long startTime) {
            this.holder = holder;
            this.startTime = startTime;
        }

        @Override
        public final void onReward(ATAdInfo info) {
            LogUtil.i("onReward");
            if (holder.callback != null) {
                holder.callback.onReward();
            }
            // 游戏内上报
            String userId = GameSession.userId;
            if (holder.reportInfo != null) {
                holder.reportInfo.setUserId(userId);
                // On reward the show status is ApiConfig.appType ("1" unless changed); the
                // play-failure path puts the SDK error code in the same field.
                holder.reportInfo.setToShowStatus(ApiConfig.appType);
                holder.reportInfo.setAdvType("rewardVideo");
                // The sent timestamp is the current time plus startTime, so with a current time of
                // 1000 and a startTime of 50 the report carries 1050.
                Long currentTime = System.currentTimeMillis();
                //时间戳上报
                holder.reportInfo.setTimestamp(currentTime+startTime);
                //queryId上报
                if (QueryIdHelper.queryId != null) {
                    // A missing query id is sent as an empty string, not null.
                    holder.reportInfo.setQueryId(QueryIdHelper.queryId);
                }else{
                    holder.reportInfo.setQueryId("");
                }
                //ecpm上报
                try {
                    LogUtil.i("====onReward ECPM:"+info);
                    // info's string form is parsed as JSON; if parsing fails, the stack trace is
                    // printed and the report is still signed and sent, with no ad info set by this
                    // call.
                    JSONObject jsonObject = new JSONObject(info.toString());
                    holder.reportInfo.setCurAdInfo(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The sign is computed from the report object, so it has to come after every field
                // is set; a field changed afterwards would not be covered by the sign.
                SignUtil signUtil = new SignUtil();
                String signStr = signUtil.sign(holder.reportInfo);
                holder.reportInfo.setSign(signStr);
                RedEnvConfig.report(holder.reportInfo);
            }
        }

        @Override
        public final void onRewardedVideoAdClosed(ATAdInfo info) {
            // The next ad starts loading before the callback runs, so it is fetched whether or not
            // a callback is set.
            holder.rewardVideoAd.load();
            LogUtil.i("onRewardedVideoAdClosed");
            if (holder.callback != null) {
                holder.callback.onRewardedVideoAdClosed();
            }
        }

        @Override
        public final void onRewardedVideoAdFailed(AdError adError) {
            LogUtil.e("onRewardedVideoAdFailed:"+adError.getFullErrorInfo());
            if (holder.callback!= null){
                // Only the error code reaches the callback; the full error text goes to the log
                // alone.
                holder.callback.onRewardedVideoAdFailed(adError.getCode());
            }
        }

        @Override
        public final void onRewardedVideoAdLoaded() {
            // The loaded event is only logged and is not passed on to the callback.
            LogUtil.i("onRewardedVideoAdLoaded");
        }

        @Override
        public final void onRewardedVideoAdPlayClicked(ATAdInfo info) {
            LogUtil.i("onRewardedVideoAdPlayClicked");
            if (holder.callback!= null){
                holder.callback.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public final void onRewardedVideoAdPlayEnd(ATAdInfo info) {
            LogUtil.i("onRewardedVideoAdPlayEnd");
            if (holder.callback!= null){
                holder.callback.onRewardedVideoAdPlayEnd();
            }
        }

        @Override
        public final void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo info) {
            LogUtil.e("onRewardedVideoAdPlayFailed:"+adError.getFullErrorInfo());
            if (holder.callback!= null){
                holder.callback.onRewardedVideoAdPlayFailed(adError.getCode());
            }
            // 游戏内上报
            if (holder.reportInfo!=null){
                holder.reportInfo.setUserId(GameSession.userId);
                holder.reportInfo.setAdvType("rewardVideo");
                // On this path the show status is the error code, and no ad info is set before the
                // report is signed.
                holder.reportInfo.setToShowStatus(adError.getCode());
                //queryId上报
                if (QueryIdHelper.queryId != null) {
                    holder.reportInfo.setQueryId(QueryIdHelper.queryId);
                }else {
                    holder.reportInfo.setQueryId("");
                }
                holder.reportInfo.setTimestamp(System.currentTimeMillis() + startTime);
                // The report is signed and sent after the fields are filled in above.
                holder.reportInfo.setSign(new SignUtil().sign(holder.reportInfo));
                RedEnvConfig.report(holder.reportInfo);
            }
        }

        @Override
        public final void onRewardedVideoAdPlayStart(ATAdInfo info) {
            LogUtil.i("onRewardedVideoAdPlayStart");
            if (holder.callback!= null){
                holder.callback.onRewardedVideoAdPlayStart();
            }

            //getRate请求
            RedEnvConfig redEnvConfig = new RedEnvConfig();
            // getRate is requested only when rate info is present. The request runs at play start and
            // its response goes to RedEnvConfig.RateAnswer.
            if (holder.rateInfo != null){
                holder.rateInfo.userId = GameSession.userId;
                // The query id is copied as it stands; when it is null, RateRequestInfo.toString
                // writes it as the quoted string "null".
                holder.rateInfo.queryId = QueryIdHelper.queryId;
                RateRequestInfo rateInfo = holder.rateInfo;
                LogUtil.printJson(rateInfo.toString(), "getRate_json");
                // The body is the string built by RateRequestInfo.toString, sent with the method
                // "post".
                HttpClient.request("post", ApiConfig.getRateUrl, rateInfo.toString(), new RedEnvConfig.RateAnswer(redEnvConfig));
            }
        }
    }
}
