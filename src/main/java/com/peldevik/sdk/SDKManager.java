/*
 * Builds JSON requests from device identifiers and game progress, posts them through HttpClient,
 * and drives TopOn ad display. Two singletons carry state between calls. GameSession holds the
 * activity and the DeviceReportInfo built by initRedEnv or initPlanBRedEnv, and the coupon,
 * progress, piggy bank, allowance and withdraw submits copy its channel, package and user fields,
 * so one of those init calls must come first. AdManager holds the activity, ad config, report info
 * and ad holders. adInit fills these through AdRequestListener, and the show and hide methods read
 * them, quietly doing nothing while a needed part is still missing. Replies go to answer objects
 * such as GameSession.InitAnswer or AdRequestListener, never back to the caller as a return value.
 */
package com.peldevik.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.shuzilm.core.Main;

import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.NativeAd;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.peldevik.sdk.ad.AdManager;
import com.peldevik.sdk.ad.AdRequestListener;
import com.peldevik.sdk.ad.BannerAdHolder;
import com.peldevik.sdk.ad.BannerListener;
import com.peldevik.sdk.ad.InterstitialAdHolder;
import com.peldevik.sdk.ad.NativeAdHolder;
import com.peldevik.sdk.ad.NativeAdRenderer;
import com.peldevik.sdk.ad.NativeDislikeListener;
import com.peldevik.sdk.ad.NativeEventListener;
import com.peldevik.sdk.ad.RewardVideoHolder;
import com.peldevik.sdk.ad.SplashActivity;
import com.peldevik.sdk.device.DeviceInfo;
import com.peldevik.sdk.device.MdidListener;
import com.peldevik.sdk.device.OaidState;
import com.peldevik.sdk.device.QueryIdHelper;
import com.peldevik.sdk.device.QueryIdListener;
import com.peldevik.sdk.entity.AdReportInfo;
import com.peldevik.sdk.entity.AdvRequestInfo;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.entity.TkProgressInfo;
import com.peldevik.sdk.entity.ExtReportInfo;
import com.peldevik.sdk.entity.CqgRequestInfo;
import com.peldevik.sdk.entity.QuotaProgressInfo;
import com.peldevik.sdk.entity.NormalProgressInfo;
import com.peldevik.sdk.entity.DeviceReportInfo;
import com.peldevik.sdk.entity.RateRequestInfo;
import com.peldevik.sdk.entity.PayRequestInfo;
import com.peldevik.sdk.interfaces.InitRedEnvCallback;
import com.peldevik.sdk.interfaces.InterstitialCallback;
import com.peldevik.sdk.interfaces.MessageCallback;
import com.peldevik.sdk.interfaces.RewardVideoCallback;
import com.peldevik.sdk.interfaces.WithdrawCallback;
import com.peldevik.sdk.redenv.GameSession;
import com.peldevik.sdk.subscribe.SubscribeApi;
import com.peldevik.sdk.utils.HttpClient;
import com.peldevik.sdk.utils.LogUtil;
import com.peldevik.sdk.utils.RedEnvConfig;
import com.peldevik.sdk.utils.SharedPrefsHelper;

public class SDKManager {
    /**
     * Set to true by openLog together with the logging switches there.
     */
    private static Boolean isLog = false;

    /**
     * Reads the static RedEnvConfig.redEnvRate as it stands now; no request is made.
     */
    public static String getRedEnvRate() {
        return RedEnvConfig.redEnvRate;
    }

    // init shuzilm device query id
    public static void DUInit(Context context, String userId, String podId, String channel, int deviceType){
        // The helper is handed to QueryIdListener for Main.getQueryID. Each request in this class
        // copies QueryIdHelper.queryId as it stands when the request is built.
        QueryIdHelper helper = new QueryIdHelper();
        // initShuzilm is static, takes the user id, and runs before getQueryID is called.
        QueryIdHelper.initShuzilm(context, userId);
        // Any exception from getQueryID is printed and swallowed, so the caller gets no sign that
        // the query failed.
        try {
            Main.getQueryID(context, podId, channel, deviceType, new QueryIdListener(helper));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // init red envelop
    public static void initRedEnv(Activity activity, String userId, String channelId, String podId, final InitRedEnvCallback callback){
        GameSession session = GameSession.getInstance();
        // GameSession.userId is static, and adInit sends it as the ad user id, so running this
        // before adInit lets the ad request carry the user.
        GameSession.userId = userId;
        session.activity = activity;
        // A fresh DeviceReportInfo replaces any earlier one, and later submits read channelId,
        // appId, packageName and userId from it. Calling again with another user switches all of
        // them.
        session.requestInfo = new DeviceReportInfo();
        session.requestInfo.userId = userId;
        session.requestInfo.channelId = channelId;
        session.requestInfo.appId = ApiConfig.appId;
        session.requestInfo.sdkVersion = ApiConfig.sdkVersion;
        session.requestInfo.packageName = activity.getPackageName();
        // os is set to 2 in each request this class builds.
        session.requestInfo.os = 2;
        session.requestInfo.oaid = DeviceInfo.getOaid();
        session.requestInfo.imei = DeviceInfo.getImei(activity);
        session.requestInfo.androidId = DeviceInfo.getAndroidId(activity);
        session.requestInfo.model = DeviceInfo.getEncodedModel();
        session.requestInfo.ua = DeviceInfo.getUserAgent(activity);
        session.requestInfo.queryId = QueryIdHelper.queryId;
        LogUtil.printJson(session.requestInfo.toString(), "redEnvelopInit_data");
        // The body is requestInfo.toString(), the same JSON just logged. GameSession.InitAnswer
        // gets the reply and the caller's callback, so the outcome reaches the caller there.
        HttpClient.request("post", ApiConfig.initRedEnvUrl, session.requestInfo.toString(), new GameSession.InitAnswer(session, callback));
    }

    // planb red envelop
    public static void initPlanBRedEnv(Activity activity, String userId, String channelId, String podId, final InitRedEnvCallback callback){
        // Builds the same request as initRedEnv and also overwrites the shared requestInfo. Only
        // the endpoint, the log tag and the callback (GameSession.PlanBInitAnswer) differ.
        GameSession session = GameSession.getInstance();
        GameSession.userId = userId;
        session.activity = activity;
        session.requestInfo = new DeviceReportInfo();
        session.requestInfo.userId = userId;
        session.requestInfo.channelId = channelId;
        session.requestInfo.appId = ApiConfig.appId;
        session.requestInfo.sdkVersion = ApiConfig.sdkVersion;
        session.requestInfo.packageName = activity.getPackageName();
        session.requestInfo.os = 2;
        session.requestInfo.oaid = DeviceInfo.getOaid();
        session.requestInfo.imei = DeviceInfo.getImei(activity);
        session.requestInfo.androidId = DeviceInfo.getAndroidId(activity);
        session.requestInfo.model = DeviceInfo.getEncodedModel();
        session.requestInfo.ua = DeviceInfo.getUserAgent(activity);
        session.requestInfo.queryId = QueryIdHelper.queryId;
        LogUtil.printJson(session.requestInfo.toString(), "initPlanBRedEnv_json");
        HttpClient.request("post", ApiConfig.redEnvInitUrl, session.requestInfo.toString(), new GameSession.PlanBInitAnswer(session, callback));
    }

    // subscribe red envelop
    public static void subRedEnvProgress(int type, float pro) {
        GameSession session = GameSession.getInstance();
        NormalProgressInfo info = new NormalProgressInfo();
        // Only idx and the progress value come from the caller; the identity fields are copied
        // from the session's requestInfo, so they match what the last init call sent.
        info.channelId = session.requestInfo.channelId;
        info.appId = session.requestInfo.appId;
        info.sdkVersion = ApiConfig.sdkVersion;
        info.packageName = session.requestInfo.packageName;
        info.userId = session.requestInfo.userId;
        // For example, subRedEnvProgress(1, 0.5f) posts idx 1 and norProgress 0.5 to
        // submitNormalUrl, and GameSession.ProgressAnswer handles the reply.
        info.norProgress = pro;
        info.idx = type;
        LogUtil.printJson(info.toString(), "subRedEnvProgress_json");
        HttpClient.request("post", ApiConfig.submitNormalUrl, info.toString(), new GameSession.ProgressAnswer(session));
    }

    // subscribe plan b
    public static void subPlanBRedEnvPro(int type, float pro) {
        GameSession session = GameSession.getInstance();
        NormalProgressInfo info = new NormalProgressInfo();
        info.channelId = session.requestInfo.channelId;
        info.appId = session.requestInfo.appId;
        info.sdkVersion = ApiConfig.sdkVersion;
        info.packageName = session.requestInfo.packageName;
        info.userId = session.requestInfo.userId;
        // Sets bNorProgress, not norProgress, and posts to the plan B endpoint.
        info.bNorProgress = pro;
        info.idx = type;
        LogUtil.printJson(info.toString(), "subPlanBRedEnvPro_data:");
        HttpClient.request("post", ApiConfig.submitBNorUrl, info.toString(), new GameSession.PlanBProgressAnswer(session));
    }

    // subscribe red env coupon
    public static void subRedEnvCoupon(float pro) {
        GameSession session = GameSession.getInstance();
        TkProgressInfo info = new TkProgressInfo();
        info.channelId = session.requestInfo.channelId;
        info.appId = session.requestInfo.appId;
        info.sdkVersion = ApiConfig.sdkVersion;
        info.packageName = session.requestInfo.packageName;
        info.userId = session.requestInfo.userId;
        // Unlike the two progress submits, no index is sent; tkProgress alone carries the value.
        info.tkProgress = pro;
        LogUtil.printJson(info.toString(), "subRedEnvCoupon_data:");
        HttpClient.request("post", ApiConfig.submitTicketUrl, info.toString(), new GameSession.CouponAnswer(session));
    }

    // subscribe pig bank
    public static void subPiggyBankPro(int pro) {
        GameSession session = GameSession.getInstance();
        CqgRequestInfo info = new CqgRequestInfo();
        info.channelId = session.requestInfo.channelId;
        // appId comes from ApiConfig here, not from requestInfo.
        info.appId = ApiConfig.appId;
        info.sdkVersion = ApiConfig.sdkVersion;
        info.packageName = session.requestInfo.packageName;
        info.os = 2;
        // Unlike the other submits, this one reads device identifiers afresh using
        // session.activity, so it relies on the activity an init call stored.
        info.imei = DeviceInfo.getImei(session.activity);
        info.androidId = DeviceInfo.getAndroidId(session.activity);
        info.model = DeviceInfo.getEncodedModel();
        info.oaid = DeviceInfo.getOaid();
        info.ua = DeviceInfo.getUserAgent(session.activity);
        info.userId = session.requestInfo.userId;
        info.queryId = QueryIdHelper.queryId;
        // The amount is an int here. The progress submits take a float, and subPocketMoney takes a
        // String.
        info.cqgAmount = pro;
        LogUtil.printJson(info.toString(), "subPiggyBank_data:");
        HttpClient.request("post", ApiConfig.submitCqgUrl, info.toString(), new GameSession.PiggyBankAnswer(session));
    }

    // subscribe pocket Money
    public static void subPocketMoney(String pro) {
        GameSession session = GameSession.getInstance();
        QuotaProgressInfo info = new QuotaProgressInfo();
        info.channelId = session.requestInfo.channelId;
        info.appId = session.requestInfo.appId;
        info.sdkVersion = ApiConfig.sdkVersion;
        info.packageName = session.requestInfo.packageName;
        info.userId = session.requestInfo.userId;
        // The caller's string goes into quotaProgress as is, without parsing.
        info.quotaProgress = pro;
        LogUtil.printJson(info.toString(), "subPocketMoney_data:");
        HttpClient.request("post", ApiConfig.submitAllowanceUrl, info.toString(), new GameSession.PocketMoneyAnswer(session));
    }

    // release red env
    public static void withdraw(String cash, String openId, final WithdrawCallback callback) {
        GameSession session = GameSession.getInstance();
        PayRequestInfo info = new PayRequestInfo();
        info.channelId = session.requestInfo.channelId;
        info.appId = session.requestInfo.appId;
        info.sdkVersion = ApiConfig.sdkVersion;
        info.userId = session.requestInfo.userId;
        info.packageName = session.requestInfo.packageName;
        // feeKey and wxOpenId are taken straight from the caller.
        info.feeKey = cash;
        info.wxOpenId = openId;
        // The long millis value is joined to the user id as text. For example, 1234567890123 and
        // user "u42" give "1234567890123u42".
        info.tradeNo = System.currentTimeMillis() + session.requestInfo.userId;
        info.os = 2;
        info.oaid = DeviceInfo.getOaid();
        info.imei = DeviceInfo.getImei(session.activity);
        info.androidId = DeviceInfo.getAndroidId(session.activity);
        info.model = DeviceInfo.getEncodedModel();
        info.ua = DeviceInfo.getUserAgent(session.activity);
        info.queryId = QueryIdHelper.queryId;
        LogUtil.printJson(info.toString(), "withdraw_data:");
        // GameSession.WithdrawAnswer gets the reply and the caller's WithdrawCallback.
        HttpClient.request("post", ApiConfig.pocketTransferUrl, info.toString(), new GameSession.WithdrawAnswer(session, callback));
    }

    // init ad
    public static void adInit(Activity activity, String topOnApiKey, String topOnToken, String channelId) {
        // The ad config comes back to AdRequestListener, which makes and loads the ad holders.
        AdManager manager = AdManager.getInstance();
        // The activity is kept for showing ads. The application context goes to ATSDK and later to
        // the splash intent.
        manager.activity = activity;
        manager.context = activity.getApplicationContext();
        // The channel set here is what subBIEvent later sends, since that method has no channel
        // parameter.
        ApiConfig.channelId = channelId;
        // ATSDK.init runs before the config request whose listener creates the ad holders.
        ATSDK.init(manager.context, topOnApiKey, topOnToken);
        AdvRequestInfo info = new AdvRequestInfo();
        // This is the static user id from initRedEnv or initPlanBRedEnv. If neither has run, it
        // holds whatever GameSession.userId held before.
        info.userId = GameSession.userId;
        info.appId = ApiConfig.appId;
        info.channelId = channelId;
        info.sdkVersion = ApiConfig.sdkVersion;
        info.packageName = activity.getPackageName();
        info.os = 2;
        info.imei = DeviceInfo.getImei(activity);
        info.oaid = DeviceInfo.getOaid();
        info.androidId = DeviceInfo.getAndroidId(activity);
        info.ua = DeviceInfo.getUserAgent(activity);
        info.model = DeviceInfo.getEncodedModel();
        info.queryId = QueryIdHelper.queryId;
        LogUtil.printJson(info.toString(), "initAdvSession_json");
        // AdRequestListener gets the manager and activity so it can fill adSettings, reportInfo
        // and the holders that the show methods check.
        HttpClient.request("post", ApiConfig.advInitUrl, info.toString(), new AdRequestListener(manager, activity));
    }
    public static void openLog(){
        // Turns on LogUtil output and TopOn network debug logging in one call.
        LogUtil.log();
        AdManager.enableNetworkLogDebug();
        isLog = true;
    }
    public static void setFirstSplash(String topOnSplashApiKey, String topOnSplashToken){
        AdManager manager = AdManager.getInstance();
        // These two values reach only the splash screen, where showSplash passes them as
        // placementAppId and slotId.
        manager.appKey = topOnSplashApiKey;
        manager.placementId = topOnSplashToken;
    }

    // show ad
    public static void showSplash(String positionName) {
        // Does nothing until adConfig and the report info are loaded or when the position is not
        // "splash".
        AdManager manager = AdManager.getInstance();
        if (manager.adSettings != null && manager.reportInfo != null && "splash".equals(positionName)) {
            Intent intent = new Intent(manager.context, SplashActivity.class);
            intent.putExtra("topOnSplashID",
                    manager.adSettings.splashId != null ? manager.adSettings.splashId : (String) SharedPrefsHelper.get(manager.context, "topOnSplashId", ""));
            intent.putExtra("adReportInfo", manager.reportInfo);
            intent.putExtra("positionName", positionName);
            intent.putExtra("placementAppId", manager.appKey);
            intent.putExtra("slotId", manager.placementId);
            intent.putExtra("isTemplate", false);
            // AdManager.startTime travels to the splash as timeDifference, as it does to the
            // banner and native listeners.
            intent.putExtra("timeDifference", manager.startTime);
            // The intent is built on the application context but started from manager.activity.
            manager.activity.startActivity(intent);
        }
    }

    public static void showBanner(String positionName, FrameLayout frameLayout){
        AdManager manager = AdManager.getInstance();
        // Shows only for positions listed in adConfig, once a banner holder and the report info
        // that its listener reports with exist. Otherwise the call is silently ignored.
        if (manager.adSettings != null && manager.adSettings.positionIds != null && manager.adSettings.positionIds.contains(positionName) && manager.bannerHolder != null && manager.reportInfo != null) {
            BannerAdHolder holder = manager.bannerHolder;
            AdReportInfo reportInfo = manager.reportInfo;
            Long timeDifference = manager.startTime;
            LogUtil.i("showBannerAd");
            // visible comes from the holder; when it is false nothing is shown, even for a
            // configured position.
            if (!holder.visible) {
                LogUtil.e("canShow is false");
                return;
            }
            // This undoes an earlier hideBanner.
            if (holder.container.getVisibility() == View.GONE) {
                holder.container.setVisibility(View.VISIBLE);
            }
            // This assigns the manager's one AdReportInfo object, not a copy. The position set
            // here therefore also shows up for other holders that were given the same object.
            holder.reportInfo = reportInfo;
            holder.reportInfo.setPositionName(positionName);
            holder.reportInfo.setOaid(DeviceInfo.getOaid());
            int widthPixels = holder.container.getResources().getDisplayMetrics().widthPixels;
            // The banner is full screen width by width / 6.4. For example, 1080 px wide gives 1080
            // x 168, because the cast drops the .75.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPixels, (int) (widthPixels / 6.4F));
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // The container is attached only once. If a later call passes a different FrameLayout,
            // the container stays in the one it was first added to.
            if (holder.container.getParent() == null) {
                frameLayout.addView(holder.container, params);
            }
            // The banner view is added only when it has no parent, so repeated shows don't add it
            // twice.
            if (holder.bannerView.getParent() == null) {
                holder.container.addView(holder.bannerView);
            }
            // Each show replaces the listener with a new BannerListener carrying the holder and
            // startTime.
            holder.bannerView.setBannerAdListener(new BannerListener(holder, timeDifference));
        }
    }
    public static void hideBanner(){
        AdManager manager = AdManager.getInstance();
        if (manager.bannerHolder != null) {
            BannerAdHolder holder = manager.bannerHolder;
            if (holder.container != null) {
                LogUtil.i("hideBanner_true");
                // Only the container is hidden; the banner view stays attached, so showBanner can
                // make it visible again without rebuilding.
                holder.container.setVisibility(View.GONE);
                return;
            }
            LogUtil.i("frameLayout  is null");
        }
    }
    public static void showMessage(String positionName, final MessageCallback messageCallback){
        AdManager manager = AdManager.getInstance();
        // Like showBanner: only configured positions, once a native holder and the report info exist.
        if (manager.adSettings != null && manager.adSettings.positionIds != null && manager.adSettings.positionIds.contains(positionName) && manager.nativeHolder != null && manager.reportInfo != null) {
            NativeAdHolder holder = manager.nativeHolder;
            Activity activity = manager.activity;
            // The loader hands back its current ad. A null result means nothing is loaded yet, and
            // the call ends without showing anything.
            NativeAd nativeAd = holder.nativeLoader.getNativeAd();
            if (nativeAd == null) {
                LogUtil.i("NativeAd is not ready");
                return;
            }
            holder.nativeAd = nativeAd;
            holder.reportInfo = manager.reportInfo;
            holder.reportInfo.setPositionName(positionName);
            holder.reportInfo.setOaid(DeviceInfo.getOaid());
            // Both listeners are rebuilt per show so they carry this call's MessageCallback. The
            // dislike listener also gets the activity and placement id.
            nativeAd.setNativeEventListener(new NativeEventListener(holder, messageCallback, manager.startTime));
            nativeAd.setDislikeCallbackListener(new NativeDislikeListener(holder, messageCallback, activity, holder.placementId));
            // A new ad replaces the last one's views; the close button sits on top, right.
            holder.adView.removeAllViews();
            NativeAdRenderer renderer = new NativeAdRenderer(activity);
            nativeAd.renderAdContainer(holder.adView, renderer);
            holder.adView.addView(holder.closeButton);
            // adContainer is added full screen to the activity's content only once; later shows
            // just make it visible again.
            if (holder.adContainer.getParent() == null) {
                activity.addContentView(holder.adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            holder.adContainer.setVisibility(View.VISIBLE);
            if (holder.adView.getParent() == null) {
                // adView is attached once, centred at the bottom of that container at the holder's
                // adWidth by adHeight.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(holder.adWidth, holder.adHeight);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                holder.adContainer.addView(holder.adView, params);
            }
            // prepare runs last, once adView, the rendered views and the close button are all in
            // place.
            nativeAd.prepare(holder.adView, renderer.views, holder.closeButton);
        }
    }
    public static void hideMessage(){
        AdManager manager = AdManager.getInstance();
        if (manager.nativeHolder != null) {
            NativeAdHolder holder = manager.nativeHolder;
            LogUtil.i("hideMessageAd");
            if (holder.adContainer != null) {
                LogUtil.i("frameLayout");
                // Removing all views detaches adView, so the next showMessage sees no parent and
                // adds it again. loadAd then requests the next native ad for the holder's
                // placement.
                holder.adContainer.removeAllViews();
                holder.adContainer.setVisibility(View.GONE);
                holder.loadAd(holder.context, holder.placementId);
            }
        }
    }
    public static void showInterstitial(String positionName, final InterstitialCallback callback){
        AdManager manager = AdManager.getInstance();
        // Unlike banner and native, this does not check manager.reportInfo; it writes to the
        // holder's own reportInfo.
        if (manager.adSettings != null && manager.adSettings.positionIds != null && manager.adSettings.positionIds.contains(positionName) && manager.interstitialHolder != null) {
            InterstitialAdHolder holder = manager.interstitialHolder;
            Activity activity = manager.activity;
            holder.reportInfo.setPositionName(positionName);
            holder.reportInfo.setOaid(DeviceInfo.getOaid());
            holder.callback = callback;
            // When the ad isn't ready, only a short toast and a log line follow. Nothing here
            // starts a new load.
            if (holder.interstitialAd.isAdReady()) {
                holder.interstitialAd.show(activity);
                return;
            }
            Toast.makeText(activity, "\u5e7f\u544a\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u7b49", Toast.LENGTH_SHORT).show();
            LogUtil.i("InterstitialAd is not ready");
        }
    }
    public static void showRewardVideo(String positionName, final RewardVideoCallback callback){
        AdManager manager = AdManager.getInstance();
        if (manager.adSettings != null && manager.adSettings.positionIds != null && manager.adSettings.positionIds.contains(positionName) && manager.rewardHolder != null) {
            RewardVideoHolder holder = manager.rewardHolder;
            Activity activity = manager.activity;
            AdReportInfo reportInfo = manager.reportInfo;
            // adParams goes to the holder as rateInfo alongside the shared report info.
            RateRequestInfo rewardConfig = manager.adParams;
            LogUtil.i("showRewardVideoAd");
            // adUnitId is overwritten with the position name on each call.
            holder.adUnitId = positionName;
            holder.reportInfo = reportInfo;
            holder.rateInfo = rewardConfig;
            // reportInfo may still be null here, so the position and OAID are set only when the
            // manager has one.
            if (holder.reportInfo != null) {
                holder.reportInfo.setPositionName(positionName);
                holder.reportInfo.setOaid(DeviceInfo.getOaid());
            }
            holder.callback = callback;
            if (holder.rewardVideoAd.isAdReady()) {
                holder.rewardVideoAd.show(activity);
                return;
            }
            // As with the interstitial, a not-ready video gives only a toast; no load is triggered
            // here.
            Toast.makeText(activity, "\u89c6\u9891\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u7b49", Toast.LENGTH_SHORT).show();
        }
    }

    public static void subGameData(Activity activity, String userId, String gameInfo, String channelId, String eventData, String reserved) {
        SubscribeApi api = new SubscribeApi();
        ExtReportInfo info = new ExtReportInfo();
        // eventData is what goes into extInfo. The channel comes from the parameter rather than
        // ApiConfig.
        info.extInfo = eventData;
        info.userId = userId;
        info.appId = ApiConfig.appId;
        info.sdkVersion = ApiConfig.sdkVersion;
        info.packageName = activity.getPackageName();
        info.os = 2;
        info.oaid = DeviceInfo.getOaid();
        info.imei = DeviceInfo.getImei(activity);
        info.androidId = DeviceInfo.getAndroidId(activity);
        info.model = DeviceInfo.getEncodedModel();
        info.ua = DeviceInfo.getUserAgent(activity);
        info.queryId = QueryIdHelper.queryId;
        info.channelId = channelId;
        LogUtil.printJson(info.toString(), "subGameData_json");
        // The reply goes to SubscribeApi.GameDataAnswer, built on a new SubscribeApi for each
        // call.
        HttpClient.request("post", ApiConfig.reportInfoUrl, info.toString(), new SubscribeApi.GameDataAnswer(api));
    }

    public static void msaInit(Context context){
        OaidState state = new OaidState();
        // The listener wraps the new state's oaidCallback, so results from MdidSdkHelper reach
        // that state.
        MdidListener listener = new MdidListener(state.oaidCallback);
        if (!listener.ready) {
            // The certificate asset is named after the package. For example, package
            // com.example.game reads com.example.game.cert.pem.
            String certFileName = context.getPackageName() + ".cert.pem";
            LogUtil.i("ASSET_FILE_NAME_CERT:" + certFileName);
            // InitCert's boolean becomes ready. A failure is only logged, and InitSdk still runs
            // below.
            listener.ready = MdidSdkHelper.InitCert(context, MdidListener.readAssetFile(context, certFileName));
            if (!listener.ready) {
                LogUtil.w("getDeviceIds: cert init failed" + listener.ready);
            }
        }
        int result = MdidSdkHelper.InitSdk(context, true, listener);
        // every code except the synchronous success 1008610 goes to the result handler
        if (result != 1008612 && result != 1008613 && result != 1008611) {
            if (result == 1008614) {
                LogUtil.i("result delay (async)");
                OaidState.onResult(result);
            } else if (result != 1008615 && result != 1008616) {
                if (result == 1008610) {
                    LogUtil.i("result ok (sync)");
                }
            } else {
                OaidState.onResult(result);
            }
        } else {
            OaidState.onResult(result);
        }
        LogUtil.i("return value: " + result);
    }

    public static void subBIEvent(Activity activity,int eventType,String eventParam,String userId,String packageName) {
        // The event goes in extInfo as "<type>,<param>".
        ExtReportInfo info = new ExtReportInfo();
        // For example, eventType 3 and eventParam "level_5" give "3,level_5".
        info.extInfo = eventType + "," + eventParam;
        info.userId = userId;
        info.appId = ApiConfig.appId;
        // The channel is the one adInit stored, so adInit should run first. packageName comes from
        // the caller, not from the activity.
        info.channelId = ApiConfig.channelId;
        info.sdkVersion = ApiConfig.sdkVersion;
        info.packageName = packageName;
        info.os = 2;
        info.oaid = DeviceInfo.getOaid();
        info.imei = DeviceInfo.getImei(activity);
        info.androidId = DeviceInfo.getAndroidId(activity);
        info.model = DeviceInfo.getEncodedModel();
        info.ua = DeviceInfo.getUserAgent(activity);
        info.queryId = QueryIdHelper.queryId;
        LogUtil.printJson(info.toString(), "subBIEvent_json");
        // Posts to reportVeUrl instead of reportInfoUrl and reuses GameDataAnswer with a new
        // SubscribeApi.
        HttpClient.request("post", ApiConfig.reportVeUrl, info.toString(), new SubscribeApi.GameDataAnswer(new SubscribeApi()));
    }
}
