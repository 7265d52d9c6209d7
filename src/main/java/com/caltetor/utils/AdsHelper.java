/*
 * Bridges the Lua game layer to an ad and analytics SDK through one shared instance. initSDK must
 * run first: it stores the activity needed for banner display, Lua callbacks and event reporting,
 * and reads the ad app id and channel from manifest meta-data. Interstitial and reward video shows
 * pass a placement name to SDKManager and keep a Lua callback handle in a static field.
 * sendRewardMsg later calls that Lua function once on the GL thread and releases it. Event methods
 * forward the app id, channel and, for game events, device identifiers to the SDK on the GL
 * thread.
 */
package com.caltetor.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.peldevik.sdk.SDKManager;
import com.peldevik.sdk.interfaces.InterstitialCallback;
import com.peldevik.sdk.interfaces.MessageCallback;
import com.peldevik.sdk.interfaces.RewardVideoCallback;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.cocos2dx.platform.Helper;
import org.cocos2dx.thirdsdk.DevicesUtil;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class AdsHelper {
    private static String TAG = "ADSDK_LOG";

    /**
     * Set by initSDK and null before that, so banner display, Lua callbacks and event reporting
     * need initSDK to have run first.
     */
    public static AppActivity mActivity;

    private int sdkStatus = 0;

    private boolean videoStatus = false;

    private String projectId = "";

    private boolean isShowBannerAd = false;
    private boolean isPreLoadBannerHBAd = false;

    /**
     * Lua function handle for the pending show call, where -1 means none. Interstitial and reward
     * video share it, so a newer show call replaces an older pending handle.
     */
    private static int mHandlerID = -1;

    /**
     * Both are filled from manifest meta-data in initSDK and sent by gameClickEvent and
     * subBIEvent. They stay empty strings if the package lookup fails.
     */
    private String mAdAppId = "";
    private String mChannel = "";

    private static AdsHelper mInstance;


    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static AdsHelper getInstance(){
        if (mInstance == null){
            mInstance = new AdsHelper();
        }
        return mInstance;
    }
    public AdsHelper(){
        // Takes the channel id from Helper at construction time and stores it as a string.
        projectId = String.valueOf(Helper.getChanelID());
    }

    public void initSDK(AppActivity activity) {
        mActivity = activity;

        try {
            // GET_META_DATA is needed for appInfo.metaData to be filled. The DOUZHI_CHANNEL and
            // AD_AppId values are read through toString, so non-string values also end up as
            // strings.
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            mChannel = appInfo.metaData.get("DOUZHI_CHANNEL").toString();
            mAdAppId = appInfo.metaData.get("AD_AppId").toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*************************Banner广告相关*****************************************/
    public void showBannerAD() {
        // Puts the "banner" placement into the activity's super frame layer.
        Log.e(TAG, "SDKManager showBannerAD");
        // 显示Banner广告位
        SDKManager.showBanner("banner", mActivity.getSuperFrameLayer());
    }

    public void closeBannerAD() {
        Log.e(TAG, "SDKManager closeBannerAD");
        // 隐藏Banner广告位
        SDKManager.hideBanner();
    }

    public void preLoadBannerHBAD() {
        Log.e(TAG, "preLoadBannerHBAD +++++++++");
        // Only clears the flag; no SDK call is made here.
        isPreLoadBannerHBAd = false;
    }

    /*************************插屏广告相关*****************************************/
    public void showInterstitialAD(int handlerId, String videoName) {
        // Stored before showing so that sendRewardMsg can find the Lua callback when the
        // interstitial closes.
        mHandlerID = handlerId;
        // 显示插屏广告位
        SDKManager.showInterstitial(videoName, new InterstitialCallback() {

            @Override
            public void onInterstitialAdLoaded() {
                Log.e(TAG, "showInterstitialAD onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(String errorCode) {
                Log.e(TAG, "showInterstitialAD onInterstitialAdLoadFail");
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.e(TAG, "showInterstitialAD onInterstitialAdClicked");
            }

            @Override
            public void onInterstitialAdShow() {
                Log.e(TAG, "showInterstitialAD onInterstitialAdShow");
            }

            @Override
            public void onInterstitialAdClose() {
                // Closing the interstitial sends status 1 to the Lua callback, the same message
                // that a rewarded video sends.
                Log.e(TAG, "showInterstitialAD onInterstitialAdClose");
                sendRewardMsg();
            }

            @Override
            public void onInterstitialAdVideoStart() {
                Log.e(TAG, "showInterstitialAD onInterstitialAdVideoStart");
            }

            @Override
            public void onInterstitialAdVideoEnd() {
                Log.e(TAG, "showInterstitialAD onInterstitialAdVideoEnd");
            }

            @Override
            public void onInterstitialAdVideoError(String errorCode) {
                Log.e(TAG, "showInterstitialAD onInterstitialAdVideoError");
            }
        });
    }


    /*************************开屏广告*****************************************/
    public void showSplash(int handlerId, String videoName) {
        Log.e("showSplash", "videoName = " + videoName);
        SDKManager.showSplash(videoName);
    }

    /*************************激励视频广告*****************************************/
    public void showRewardVideoAD(int handlerId, String videoName) {
        // Replaces any earlier pending handle. If onReward never arrives, this handle stays set
        // until a later show call replaces it or a later reward or interstitial close uses it.
        mHandlerID = handlerId;
        videoStatus = false;
        Log.e("showRewardVideoAD", "videoName = " + videoName);

        // 播放激励视频广告
        SDKManager.showRewardVideo(videoName, new RewardVideoCallback() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailed(String msg) {
                // A failed load shows the user a wait message. The Lua callback is not called and
                // stays pending.
                mActivity.showToastInfo("视频加载中，请稍等");
                Log.e("showRewardVideoAD", "onFail:" + msg);
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                Log.e("showRewardVideoAD", "reward onAdShow");
            }

            @Override
            public void onRewardedVideoAdPlayEnd() {
                Log.e("showRewardVideoAD", "reward onVideoComplete");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(String msg) {
                Log.e("showRewardVideoAD", "reward onVideoError:" + msg);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closing alone does not reach Lua; only onReward calls sendRewardMsg.
                Log.e("showRewardVideoAD", "reward onAdClose");
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                Log.e("showRewardVideoAD", "reward onAdClick");
            }

            @Override
            public void onReward() {
                // onReward is the only reward video callback that calls back into Lua.
                Log.e("showRewardVideoAD", "reward onReward");
                sendRewardMsg();
            }
        });
    }

    /*************************互动直播广告*****************************************/
    public void showEmbeddedAD(int handlerId, String videoName) {
        // 嵌入广告
        SDKManager.showMessage(videoName, new MessageCallback() {
            // Only the start event is logged. handlerId is not stored, so none of these callbacks
            // reaches Lua.
            @Override
            public void onAdVideoStart() {
                Log.e(TAG, "showEmbeddedAD onAdShow");
            }

            @Override
            public void onAdVideoProgress() {

            }

            @Override
            public void onAdVideoEnd() {

            }

            @Override
            public void onAdImpressed() {

            }

            @Override
            public void onAdCloseButtonClick() {

            }

            @Override
            public void onAdClicked() {

            }
        });

    }

    public void closeEmbeddedAD() {
        // 隐藏嵌入广告
        SDKManager.hideMessage();
    }

    /**
     * Sets a frame to 30% of the real screen height and pins it to the bottom of a RelativeLayout
     * parent. It runs on the UI thread, where view layout may be changed. Example: a screen 1920
     * pixels tall gives lp.height 576.
     */
    private void updateView(final FrameLayout layout) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
                int screenHeight = 0;
                Display display = mActivity.getWindowManager().getDefaultDisplay();
                try {
                    // API 17 and above reads the full display size, including system bars. API 14
                    // to 16 calls getRawHeight by reflection. Older versions use
                    // DisplayMetrics.heightPixels.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        //运行需要17以上
                        Point realSize = new Point();
                        display.getRealSize(realSize);
                        screenHeight = realSize.y;
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        //通过反射获取屏幕的真实高度
                        Method mGetRawH = Display.class.getMethod("getRawHeight");
                        screenHeight = (Integer) mGetRawH.invoke(display);
                    } else {
                        screenHeight = dm.heightPixels;
                    }
                } catch (Exception e) {
                    // On any failure screenHeight stays 0, so the frame gets height 0.
                    Log.e(TAG, "updateView Exception = " + e);
                }
                Log.e(TAG, "updateView realHeight = " + screenHeight);
                lp.height = (int) (screenHeight * 0.3);
                //屏幕底部对齐
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layout.setLayoutParams(lp);

            }
        });
    }

    private void sendRewardMsg() {
        // Posts to the Cocos2d-x GL thread, where Lua functions are called.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The guard makes the message one-shot. After the call the handle is released and
                // reset to -1, so a repeated close or reward event sends nothing.
                if (mHandlerID > 0) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Produces the argument string {"stutas":1}, with the key spelled as
                        // written.
                        jsonObject.put("stutas", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String str = jsonObject.toString();
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerID, str);
                    // After release the handle no longer refers to a Lua function, which is why it
                    // is reset to -1 next.
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerID);
                    mHandlerID = -1;
                }
            }
        });
    }

    public void gameClickEvent(final String event, final String userID){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String uuid = Helper.getInstance().getDeviceUUID();
                String oaid = DevicesUtil.getOaid();
                String androidId = Helper.getInstance().getAndroidID();
                // Joins the three identifiers with commas. For example, uuid "u1", oaid "o1" and
                // androidId "a1" give "u1,o1,a1".
                String desStr = uuid + "," + oaid + "," + androidId;

                DouzhiUtils.DebugLog("gameClickEvent mAdAppId = " + mAdAppId + ", mChannel = " + mChannel + ", userID = " + userID + ", desStr = " + desStr
                        + ", event =" + event);
                SDKManager.subGameData(mActivity, userID, mAdAppId, mChannel, event, desStr);
            }
        });
    }


    public void subBIEvent(final int iType, final String userID){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                DouzhiUtils.DebugLog("MyInit subBIEvent iType = " + iType + " mAdAppId = " + mAdAppId + ", mChannel = " + mChannel + ", userID = " + userID);
                // iType is passed through unchanged, together with the app id, user id and package
                // name.
                SDKManager.subBIEvent(mActivity, iType, mAdAppId, userID, mActivity.getPackageName());
            }
        });
    }

    /**
     * Has an empty body, so calls have no effect.
     */
    public void mobclickEvent(String sceneID, String field) {
    }

}
