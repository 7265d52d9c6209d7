/*
 * Bridges a Lua game running on Cocos2d-x to Android-side login, payment, ad, analytics and reward
 * SDKs, and answers its questions about configuration and the device. Lua calls the static methods
 * with a Lua function handler id and extra data, which they store in static fields before posting
 * work to the UI thread. For login-style requests, HandMethod dispatches on an integer method id
 * to ThirdSdkHelper, which reads the stored id through getCurHandlerId. Red-envelope and withdraw
 * results come back through callAndroidToLua, which runs on the GL thread and invokes and releases
 * the pending Lua handlers. Configuration comes from manifest metadata and from string resources
 * parsed as integers, and login data persists in a per-platform file. init must run first, since
 * most methods dereference mAppActivity without a null check.
 */
package org.cocos2dx.platform;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.peldevik.sdk.SDKManager;
import com.peldevik.sdk.interfaces.InitRedEnvCallback;
import com.peldevik.sdk.interfaces.WithdrawCallback;
import com.caltetor.utils.AdsHelper;
import com.qq.e.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.thirdsdk.DevicesUtil;
import org.cocos2dx.thirdsdk.Reporting;
import org.cocos2dx.thirdsdk.ThirdSdkHelper;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;
import org.json.JSONException;
import org.json.JSONObject;

public class Helper {
	/**
	 * Activity that the bridge calls work through; it is set by either init overload and is null
	 * until then. Only getPackageName guards against that null.
	 */
	public static AppActivity mAppActivity;   

    /**
     * Method ids for HandMethod's switch. Each one is a case label, so the values must stay
     * distinct, and an id with no case is silently ignored.
     */
    public static final int AUTO_LOGIN = 12;  //自动登陆

    private static final int CMGE_LOGIN = 1;
    private static final int CMGE_PAY_NORMAL = 3;  //普通支付
    private static final int CMGE_SWITCH_LOGIN = 5;
    private static final int CMGE_BANG_LOGIN = 6;
    private static final int CMGE_VISITOR_LOGIN_VIEW = 7;
    private static final int CMGE_LOGOUT = 16;
    public static final int CMGE_APP_JUMP = 17;   //界面跳转
    public static final int TENCENT_QQ_LOGIN = 8;
    public static final int TENCENT_WX_LOGIN = 9;
    public static final int TENCENT_QQ_SHARE = 10;
    public static final int TENCENT_WX_SHARE = 11;
    private static final int TENCENT_WX_SHARE_IMG = 15;

    private static final int Reyun_Register = 18;
    private static final int Reyun_Login = 19;
    private static final int PDD_RegisterType = 20;

    /**
     * Values that HandMethod stores in mSdkLoginType before the matching SDK call; getSdkLoginType
     * reads them back, and 0 means no login flow has set one yet.
     */
    public static final int SDK_LOGIN_TYPE_NORMAL = 1; //正常登陆
    public static final int SDK_LOGIN_TYPE_SWITCH = 2; //切换帐号登陆
    public static final int SDK_LOGIN_TYPE_BANG = 3; //绑定登
    public static final int SDK_LOGIN_TYPE_QUIT = 4; //退出

    private static final int WX_PAY = 14;
    private static final int ALI_PAY = 13;

    /**
     * Created on the first getInstance call. It holds no state of its own, since every field of
     * Helper is static; it exists so HandMethod, getCurHandlerId and recycle can be called.
     */
    private static Helper instance;

    public static Helper getInstance() {
        if (instance == null) {
            instance = new Helper();
        }
        return instance;
    }

    /**
     * Must run before any other call. It also initialises ComWebView with the same activity, which
     * the Context overload further down does not do.
     */
    public static void init(AppActivity activity){
        mAppActivity = activity;
        ComWebView.getInstance().init(mAppActivity);
    }
    
    /**
     * The handler id and exData go into static fields before posting, because HandMethod runs
     * later on the UI thread and fetches the id through getCurHandlerId. The id is read when the
     * runnable runs, so if another call replaces mHanderId first, the newer id is the one passed
     * on.
     */
    public static void cmgeLogin(String exData, int handlerId) {
    	mHanderId = handlerId;
    	setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The runnable keeps this call's exData, so a second call made before it runs
                // does not change what it sees.
                Helper.getInstance().HandMethod(CMGE_LOGIN, exData);
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike the login calls, which post to the UI thread.
     */
    public static int canAutoLogin() {
        return ThirdSdkHelper.getInstance().canAutoLogin(mAppActivity);
    }

    /**
     * Follows the same pattern as cmgeLogin, but the AUTO_LOGIN case passes only the handler id to
     * ThirdSdkHelper, so exData here is kept only for getExData.
     */
    public static void SdkAutoLogin(String exData, int handlerId) {
        mHanderId = handlerId;
        setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Helper.getInstance().HandMethod(AUTO_LOGIN, exData);
            }
        });
    }


    /**
     * Dispatches CMGE_LOGOUT, which records SDK_LOGIN_TYPE_QUIT and asks ThirdSdkHelper to quit;
     * it does not finish the activity itself.
     */
    public static void quitGame(String exData, int handlerId) {
        mHanderId = handlerId;
        setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Helper.getInstance().HandMethod(CMGE_LOGOUT, exData);
            }
        });
    }

    /**
     * The CMGE_SWITCH_LOGIN case passes no handler id to doSdkSwitch; the stored id stays
     * available through getCurHandlerId.
     */
    public static void switchLogin(String exData, int handlerId) {
    	mHanderId = handlerId;
    	setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Helper.getInstance().HandMethod(CMGE_SWITCH_LOGIN, exData);
            }
        });
    }

    /**
     * The CMGE_BANG_LOGIN case only records SDK_LOGIN_TYPE_BANG and makes no SDK call.
     */
    public static void visitorUserLogin(String exData, int handlerId) {
    	mHanderId = handlerId;
    	setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Helper.getInstance().HandMethod(CMGE_BANG_LOGIN, exData);
            }
        });
    }

    /**
     * Shows the SDK's re-login view with the stored handler id; no login type is recorded for this
     * case.
     */
    public static void visitorLoginView(String exData, int handlerId) {
    	mHanderId = handlerId;
    	setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Helper.getInstance().HandMethod(CMGE_VISITOR_LOGIN_VIEW, exData);
            }
        });
    }

    //登录。   loginType  1 QQ 。   2 微信.    0登录
    public static void tencentLogin(int loginType, int handlerId){
		// Unlike the other login entry points, this runs HandMethod on the caller's thread. The
		// exception is type 0, which goes through SdkAutoLogin and is posted to the UI thread.
		// Types 1 and 2 reach the same doQQWXLogin call in HandMethod, and any other type only
		// stores the handler id.
		mHanderId = handlerId;
		if (loginType == 1) {
			Helper.getInstance().HandMethod(TENCENT_QQ_LOGIN,"");
		} else if (loginType == 2) {
			Helper.getInstance().HandMethod(TENCENT_WX_LOGIN,"");
		}else if (loginType == 0) {//add auto login
            SdkAutoLogin("",mHanderId);
		}
    }


    /** 所有SDK逻辑处理统一放置在这里 */
    public void HandMethod(int methodId, String exData){
    	// The method id picks one SDK action, and ids with no case do nothing. Login cases set
    	// mSdkLoginType before calling the SDK, so the type is already in place if getSdkLoginType
    	// is read while that call runs.
    	switch (methodId) {
            case AUTO_LOGIN:
                ThirdSdkHelper.getInstance().doSdkAutoLogin(mAppActivity, getCurHandlerId());
                break;
            case CMGE_LOGIN:{
                setSdkLoginType(SDK_LOGIN_TYPE_NORMAL);
                ThirdSdkHelper.getInstance().doSdkLogin(mAppActivity, exData, getCurHandlerId());
                break;
            }
            case CMGE_SWITCH_LOGIN:
                setSdkLoginType(SDK_LOGIN_TYPE_SWITCH);
                ThirdSdkHelper.getInstance().doSdkSwitch(mAppActivity);
                break;
            case CMGE_BANG_LOGIN:
                setSdkLoginType(SDK_LOGIN_TYPE_BANG);
                break;
            case CMGE_VISITOR_LOGIN_VIEW:
                ThirdSdkHelper.getInstance().displayReLoginView(mAppActivity, getCurHandlerId());
                break;
            case CMGE_PAY_NORMAL:
                ThirdSdkHelper.getInstance().doSdkPay(mAppActivity, mPayOrders, getCurHandlerId());
                break;
            case CMGE_LOGOUT:
                setSdkLoginType(SDK_LOGIN_TYPE_QUIT);
                ThirdSdkHelper.getInstance().doSdkQuit(mAppActivity);
                break;
            case TENCENT_QQ_LOGIN: {
                setSdkLoginType(SDK_LOGIN_TYPE_NORMAL);
                ThirdSdkHelper.getInstance().doQQWXLogin(mAppActivity, getCurHandlerId());
            	break;
            }

            case TENCENT_WX_LOGIN: {
                setSdkLoginType(SDK_LOGIN_TYPE_NORMAL);
                ThirdSdkHelper.getInstance().doQQWXLogin(mAppActivity, getCurHandlerId());
            	break;
            }
            case TENCENT_QQ_SHARE:{
                // The share id tells the SDK which share target to use.
                ThirdSdkHelper.getInstance().doSdkShare(mAppActivity, getCurHandlerId(), TENCENT_QQ_SHARE, exData);
                break;
            }
            case TENCENT_WX_SHARE:{
                ThirdSdkHelper.getInstance().doSdkShare(mAppActivity, getCurHandlerId(), TENCENT_WX_SHARE, exData);
                break;
            }
            case WX_PAY:{	// 微信支付
                // Without an order this case does nothing, so no SDK call is made and nothing is
                // reported back from here; the same holds for the next pay case.
                if (mPayOrders != null){
                    ThirdSdkHelper.getInstance().doWXPay(mAppActivity,mPayOrders.getJsonData(),getCurHandlerId());
                }
                break;
            }
            case ALI_PAY:{	// 支付宝支付
                if (mPayOrders != null){
                    ThirdSdkHelper.getInstance().doAliPay(mAppActivity, mPayOrders.getJsonData(), getCurHandlerId());
                }
                break;
            }

            case CMGE_APP_JUMP:{
                ThirdSdkHelper.getInstance().doAppJump(mAppActivity,exData);
                break;
            }

            // Reached from CallJavaRegister, whose exData is the "data" field of the JSON sent
            // from Lua.
            case Reyun_Register:
            {
                DouzhiUtils.DebugLog("reyun Helper Reyun_Register");
                ThirdSdkHelper.getInstance().doReyunRegister(mAppActivity,exData);
                break;
            }

            // Reached from CallJavaLogin, with the "data" field of its JSON as exData.
            case Reyun_Login:
            {
                DouzhiUtils.DebugLog("reyun Helper Reyun_Login");
                ThirdSdkHelper.getInstance().doReyunLogin(mAppActivity,exData);
                break;
            }
            // Only logs; no SDK call is made for this id.
            case PDD_RegisterType:
            {
                // PDD  RegisterType
                DouzhiUtils.DebugLog("PDD Helper PDD_RegisterType");
                break;
            }
        }
        
    }

    /**
     * Casts to AppActivity, so passing any other Context throws ClassCastException. Unlike the
     * AppActivity overload, it does not initialise ComWebView.
     */
    public static void init(Context activity){
        mAppActivity = (AppActivity)activity;
    }

    /**
     * Reads the integer PROJECT_ID from this package's manifest metadata; a failed package lookup
     * is logged and yields 0.
     */
    public static int getProjectId(){
        try {
            ApplicationInfo applicationInfo = mAppActivity.getPackageManager().getApplicationInfo(getPackageName(), PackageManager
                    .GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // A missing key gives 0. The metadata bundle itself is null when the manifest declares
            // no metadata, and that throws here.
            return bundle.getInt("PROJECT_ID", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the installed versionName, or the string "null" when the package declares none. It
     * returns a real null only when the package lookup fails.
     */
    public static String getCurrentVersion() {
        PackageManager packageManager = mAppActivity.getPackageManager();
        String versionName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mAppActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                if (packageInfo.versionName == null) {
                    versionName = "null";
                } else {
                    versionName = packageInfo.versionName;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns the installed versionCode, or 0 when the package lookup fails.
     */
    public static int getCurrentVersionCode() {
        PackageManager packageManager = mAppActivity.getPackageManager();
        int version = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mAppActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                version = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * The URL is kept in this static field and read when the runnable runs, so two calls made
     * before the UI thread reaches them both show the second URL.
     */
    private static String webUrl = "";
    public static void showWebView(String url){
        DouzhiUtils.DebugLog("showWebView - url:" + url);
        webUrl = url;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ComWebView.getInstance().showWebView(webUrl);
            }
        });
    }

    /**
     * Handler id shared by the login, splash, video, interstitial and native ad calls; it is -1
     * until one of them stores an id. It is separate from mHandlerID and mTxHandlerID, which
     * callAndroidToLua uses.
     */
    private static int mHanderId = -1;
    public int getCurHandlerId(){
    	return mHanderId;
    }


    /**
     * Finishes the activity and then ends the process, so nothing after System.exit runs.
     */
    public void recycle(){
        mAppActivity.finish();
        System.exit(0);
    }


    private static int mSdkLoginType; // 0 无   1  正常登陆， 2 账号切换   3绑定    4 退出  
    public static int getSdkLoginType() {
		return mSdkLoginType;
	}
	public static void setSdkLoginType(int mSdkLoginType) {
		Helper.mSdkLoginType = mSdkLoginType;
	}

	/**
	 * Holds the exData of the latest cmgeLogin, SdkAutoLogin, quitGame, switchLogin,
	 * visitorUserLogin or visitorLoginView call; each of them overwrites it before posting.
	 */
	private static String mExData = "";
	public static void setExData(String mExData) {
		Helper.mExData = mExData;   
	}
    public static String getExData(){
        return mExData;
    }


    /**
     * Runtime permissions apply only when the device runs API 23 or later and the app also targets
     * above 22. In that case a missing READ_PHONE_STATE grant returns an empty string; in every
     * other case the OpenUDID from PSNative is returned.
     */
    public static String getDeviceUUID(){
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        int sdkVersion = mAppActivity.getApplicationInfo().targetSdkVersion;
        
        DouzhiUtils.DebugLog("currentapiVersion=="+currentapiVersion);
        DouzhiUtils.DebugLog("sdkVersion=="+sdkVersion);
        if (currentapiVersion >= Build.VERSION_CODES.M && sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
        	DouzhiUtils.DebugLog("currentapiVersion");
            if (ContextCompat.checkSelfPermission(mAppActivity,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                DouzhiUtils.DebugLog("reportingsdk Version== 1111");
                return "";
            }
            DouzhiUtils.DebugLog("reporting sdkVersion== 2222 = "+PSNative.getOpenUDID());
            return PSNative.getOpenUDID();

        }else{
        	DouzhiUtils.DebugLog("getOpenUDID");
            return  PSNative.getOpenUDID();
        }
    }


    /**
     * Returns three comma-separated fields in the order udid, oaid, android id, leaving a field
     * empty when it is not gathered. Without the permission on API 23+ the result is
     * ",oaid,androidId", with it "udid,oaid,", and on older setups "udid,,androidId". A value's
     * position, not its presence, tells the reader which one it is.
     */
    public static String getDeviceIMEI(){
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        int sdkVersion = mAppActivity.getApplicationInfo().targetSdkVersion;
        
        DouzhiUtils.DebugLog("currentapiVersion=="+currentapiVersion);
        DouzhiUtils.DebugLog("sdkVersion=="+sdkVersion);
        if (currentapiVersion >= Build.VERSION_CODES.M && sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
        	DouzhiUtils.DebugLog("currentapiVersion");
            if (ContextCompat.checkSelfPermission(mAppActivity,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                 
                String oaid = DevicesUtil.getOaid();
                String andrId = getAndroidID();
                DouzhiUtils.DebugLog("android6.0以上未获得权限,"+oaid+","+andrId);
                return ","+oaid+","+andrId;
            }
            String oaid = DevicesUtil.getOaid();
            return PSNative.getOpenUDID()+","+oaid+",";
        }else{
        	return PSNative.getOpenUDID()+",,"+getAndroidID();
        }
    }

    /**
     * Reads ANDROID_ID from Settings.Secure; the value is logged and returned unchanged.
     */
    public static  String getAndroidID() {

        String androidId = Settings.Secure.getString(
                mAppActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        DouzhiUtils.DebugLog("androidId=="+androidId);
        return androidId;
      }

    /**
     * Finds the network interface that owns the first local IPv4 address and formats its hardware
     * address as uppercase, colon-separated, two-digit hex. For example, bytes 0x0A and 0x1B give
     * "a", which becomes "0a" because the int 0 is concatenated before a one-digit string, and
     * "1b", so the result is "0A:1B". Any exception, including the null address when none is
     * found, is swallowed, and null is returned.
     */
    public static String getLocalMacAddressFromIp() {
        String mac_s = null;
        try {
            byte[] mac;
            NetworkInterface ne = NetworkInterface.getByInetAddress(getLocalInetAddress());
            mac = ne.getHardwareAddress();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                String s = Integer.toHexString(mac[i] & 0xFF);
                buf.append(s.length() == 1 ? 0 + s : s);
            }
            mac_s = buf.toString().toUpperCase();
        } catch (Exception e) {
        }
        return mac_s;
    }

    /**
     * Returns the first address that is not loopback and has no ':' in its text, which keeps IPv4
     * and skips IPv6. Rejected addresses reset ip to null, so after the inner loop ip is non-null
     * only when a match was found, and that also ends the outer loop. Null comes back when nothing
     * matches or when a SocketException is logged.
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();//遍历所用的网络接口
            while (en_netInterface.hasMoreElements()) {   //判断 Enumeration 对象中是否还有数据
                NetworkInterface ni = en_netInterface.nextElement();   //获取 Enumeration 对象中的下一个数据 
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();  //所有网络接口的IP地址
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
            
        }
        return ip;
    }


    public static int  getNetWorkType(){
        return PSNetwork.getInternetConnectionStatus();
    }

    /**
     * Returns an empty string instead of failing when init has not run.
     */
    public static String getPackageName(){
        if (mAppActivity == null)
            return "";
        return mAppActivity.getPackageName();
    }


    public static String getFillterWords(String str){
        return TexasWordsFilter.getFilterString(str);
    }


    /**
     * return  渠道
     */
    public static int getChanelID(){
        // Reads DOUZHI_CHANNEL with no explicit default. Bundle.getInt yields 0 for a missing key
        // or for one not stored as an integer, and a failed package lookup also returns 0.
        try {
            ApplicationInfo applicationInfo = mAppActivity.getPackageManager().getApplicationInfo(getPackageName(), PackageManager
                    .GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            return bundle.getInt("DOUZHI_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns whichever is the higher dotted version: the installed versionName or the
     * VER_RES_NAME metadata string. Parts are compared left to right, and same-length parts are
     * compared as strings, which for digits matches numeric order. So "1.2.3" against "1.2.5"
     * stops at the third part and returns "1.2.5". If the package lookup fails, the fixed "1.0.4"
     * is returned.
     */
    public static String getProjectVer() {
        try {
            PackageInfo packageInfo = mAppActivity.getPackageManager().getPackageInfo(getPackageName(), 0);
            ApplicationInfo applicationInfo = mAppActivity.getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);

            String currentVersion = packageInfo.versionName;
            String httpVersion = applicationInfo.metaData.getString("VER_RES_NAME");

            String[] currentVerlist = currentVersion.split("\\.");
            String[] httpVerlist = httpVersion.split("\\.");

            String param = "";
            int len = Math.min(currentVerlist.length, httpVerlist.length);
            for (int i=0; i<len; i++){

               // A length difference in any part decides at once: the longer part is the larger
               // number. Example: "1.9" against "1.10" returns "1.10", and "1.10" against "1.9"
               // also returns "1.10".
               int len_up = currentVerlist[i].length() - httpVerlist[i].length();
               if (len_up == 0){
                    int compareVal_res = currentVerlist[i].compareTo(httpVerlist[i]);
                    if (compareVal_res > 0){
                        param = currentVersion;
                        break;
                    }else if( compareVal_res< 0){
                        param = httpVersion;
                        break;
                    }else {
                        // When all shared parts are equal the version with more parts wins, and
                        // the installed one on a tie, so "1.2" against "1.2.1" gives "1.2.1".
                        if (i == (len-1)){
                            param = httpVerlist.length > currentVerlist.length ? httpVersion : currentVersion;
                            break;
                        }else {
                            continue;
                        }
                    }
               }else if (len_up != 0){
                    param = len_up > 0 ? currentVersion : httpVersion;
                    break;
                }
            }
            return param;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.0.4";
    }

    /**
     * Also used by the login-file methods to build the file name, so a different
     * DOUZHI_PLATFORM_ID points them at a different file.
     */
    public static int getPlatformId(){
        try {
            ApplicationInfo applicationInfo = mAppActivity.getPackageManager().getApplicationInfo(getPackageName(), PackageManager
                    .GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            int platformId = bundle.getInt("DOUZHI_PLATFORM_ID", 0);
            DouzhiUtils.DebugLog("getPlatformId id == " + platformId);
            return platformId;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Integer metadata flag with default 0; a failed package lookup also gives 0.
     */
    public static int getReleaseMode(){
        try {
            ApplicationInfo applicationInfo = mAppActivity.getPackageManager().getApplicationInfo(getPackageName(), PackageManager
                    .GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            int id = bundle.getInt("DOUZHI_RELEASE_MODE", 0);
            DouzhiUtils.DebugLog("getReleaseMode id ==" + id);
            return id;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Integer metadata flag with default 0; a failed package lookup also gives 0.
     */
    public static int getNoAdMode(){
        try {
            ApplicationInfo applicationInfo = mAppActivity.getPackageManager().getApplicationInfo(getPackageName(), PackageManager
                    .GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            int id = bundle.getInt("NO_AD_MODE", 0);
            DouzhiUtils.DebugLog("getNoAdMode id ==" + id);
            return id;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Writes json to savePath plus "plat<id>_data_kwddz_ours.bin", where id is getPlatformId();
     * for id 3 the file is "plat3_data_kwddz_ours.bin". The name is appended without a separator,
     * so the path must already end with one. The stream opens without append, so each save
     * replaces the previous contents. A null path skips the write, and I/O errors are only logged.
     */
    public static void saveLoginInfo(String json){
        String savePath = DouzhiUtils.getLoginPath();
        if (savePath == null){
            return;
        }
        // Uses the platform default charset; the readers' baos.toString() also decodes with it, so
        // they get the same text back.
        byte[] data=json.getBytes();//将字符串转换成二进制数据
        int length = data.length;
        FileOutputStream  mFileOutStream;
        try {
            String fileName = "plat" + getPlatformId()  + "_data_kwddz_ours" + ".bin";

            File f=new File(savePath + fileName);
               mFileOutStream = new FileOutputStream(f);
            try {
                mFileOutStream.write(data, 0, length);
            } finally {
                //4.关闭流
                mFileOutStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole login file into memory in 1024-byte chunks. A missing or unreadable file
     * gives an empty string, because FileNotFoundException is an IOException and is swallowed.
     */
    public static String getLoginJiamiInfo(){
        String res = "";
        String savePath = DouzhiUtils.getLoginPath();
        FileInputStream fis;
        try {
            String fileName = "plat" + getPlatformId()  + "_data_kwddz_ours" + ".bin";
            File f=new File(savePath + fileName);
            fis = new FileInputStream(f);
            try {
                //2.创建ByteOutputStream
                ByteArrayOutputStream baos=new ByteArrayOutputStream();
                //3.创建临时容器
                byte[] flush=new byte[1024];
                int len=-1;
                //4.循环读取
                while((len=fis.read(flush))!=-1){
                    baos.write(flush, 0, len);
                }
                //5.从内存中获取数据
                baos.close();
                res = baos.toString();
            } finally {
                fis.close();
            }
        } catch (IOException e) {
        }
        return res;
    }

    /**
     * Returns 1 or 0 rather than a boolean, checking the same file name that saveLoginInfo writes.
     */
    public static int getHasJiamiFile(){
        String savePath = DouzhiUtils.getLoginPath();
        String fileName = "plat" + getPlatformId()  + "_data_kwddz_ours" + ".bin";
        File f=new File(savePath + fileName);
        if (f.exists()){
            return 1;
        }else{
            return 0;
        }
    }


    /**
     * Uses the same file and the same read steps as getLoginJiamiInfo, so both return identical
     * text.
     */
    public static String getLoginInfo(){
        String res = "";
        String savePath = DouzhiUtils.getLoginPath();
        FileInputStream fis;
        try {
            String fileName = "plat" + getPlatformId()  + "_data_kwddz_ours" + ".bin";
            File f=new File(savePath + fileName);
            fis = new FileInputStream(f);
            try {
                //2.创建ByteOutputStream
                ByteArrayOutputStream baos=new ByteArrayOutputStream();
                //3.创建临时容器
                byte[] flush=new byte[1024];
                int len=-1;
                //4.循环读取
                while((len=fis.read(flush))!=-1){
                    baos.write(flush, 0, len);
                }
                //5.从内存中获取数据
                baos.close();
                res = baos.toString();
            } finally {
                fis.close();
            }
        } catch (IOException e) {

        }
        return res;
    }

    /**
     * Reads app_name through the R class imported at the top, not the one the flag getters below
     * use.
     */
    public static String getAppName(){
        return mAppActivity.getResources().getString(R.string.app_name);
    }

    /**
     * Each flag getter in this group parses a string resource with Integer.parseInt on every call.
     * A resource that is not a plain integer throws NumberFormatException, which none of them
     * catch.
     */
    public static int getNeedSdkInit(){
        return Integer.parseInt(mAppActivity.getResources().getString(com.ralrarix.qm.R.string.io_sdk_init));
    }

    public static int getNeedSdkLogin(){
        return Integer.parseInt(mAppActivity.getResources().getString(com.ralrarix.qm.R.string.io_sdk_login));
    }

    public static int getNeedSdkExit(){
        return Integer.parseInt(mAppActivity.getResources().getString(com.ralrarix.qm.R.string.io_sdk_exit));
    }

    public static int getHaveQQWXLogin(){
        return Integer.parseInt(mAppActivity.getResources().getString(com.ralrarix.qm.R.string.io_tencent_login));
    }

    public static int getHaveQQLogin(){
        return Integer.parseInt(mAppActivity.getResources().getString(com.ralrarix.qm.R.string.io_qq_login));
    }

    public static int getNeedYouKe(){
        return Integer.parseInt(mAppActivity.getResources().getString(com.ralrarix.qm.R.string.io_need_youke));
    }

    public static int getGameStyle(){
        return Integer.parseInt(mAppActivity.getResources().getString(com.ralrarix.qm.R.string.game_style));
    }


    public static String getCopyRightPic(){
        return mAppActivity.getResources().getString(com.ralrarix.qm.R.string.copyright_pic);
    }


    /**
     * Builds the APK path from the update file name and returns silently when the file is missing.
     * On API 24 and later it hands the installer a FileProvider content URI under the authority
     * "<package>.fileprovider" with a read grant, because file URIs passed to other apps are
     * rejected there. NEW_TASK lets the start work from a non-Activity context.
     */
    public static void installApkFile(String fileName){
         String gamePath =  DouzhiUtils.getApkPath() + UpdateHelper.getApkFileName(fileName);
        File apkFile = new File(gamePath);
        Intent installIntent = new Intent();
        if (!apkFile.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);     //  Intent.FLAG_GRANT_READ_URI_PERMISSION  添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                String authority = mAppActivity.getPackageName()+".fileprovider";
                Log.e("startUpdateGame", "installApkFile - ss:" + authority);
                Uri uriForFile = FileProvider.getUriForFile(mAppActivity.getApplicationContext(), authority, apkFile);
                installIntent.setAction(Intent.ACTION_VIEW);
                installIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");  // "application/vnd.android.package-archive"是指定去打开的文件类型
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any failure to start the installer is only logged, so the caller gets no signal.
        try {
            AppActivity.getContext().startActivity(installIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returns milliseconds since the epoch from File.lastModified, or 0 when the file does not
     * exist.
     */
    public static long getFilelastModifiedTime(String filePath){
        File file = new File(filePath);
        if (file.exists()){
            return file.lastModified();
        }else{
            return 0;
        }
    }


    /**
     * The analytics calls are posted to the UI thread with their arguments captured, so a later
     * call cannot change what an earlier one sends.
     */
    public static void mobclickEvent(String event, String label){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsHelper.getInstance().mobclickEvent(event, label);
            }
        });
    }

    public static void gameClickEvent(String event, String data){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsHelper.getInstance().gameClickEvent(event, data);
            }
        });
    }

    public static void subBIEvent(int key, String data){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsHelper.getInstance().subBIEvent(key, data);
            }
        });
    }

    /**
     * mHanderId is read when the runnable runs, so a newer ad or login call made before it runs
     * changes the id the splash gets.
     */
    public static void loadSplash(int handler, final String data){
        mHanderId = handler;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsHelper.getInstance().showSplash(mHanderId, data);
            }
        });
    }

    /**
     * Reads mHanderId at run time, as loadSplash does, but for a rewarded video.
     */
    public static void loadVideo(int handler, final String adData){
        mHanderId = handler;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsHelper.getInstance().showRewardVideoAD(mHanderId, adData);
            }
        });
    }

    /**
     * Stores the id in mHanderId but passes the captured handler, so this call keeps its own id
     * even if mHanderId changes first.
     */
    public static void loadInterstitialAd(int handler, final String adData){
        mHanderId = handler;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsHelper.getInstance().showInterstitialAD(handler,adData);
            }
        });
    }


    private static String mHanderExData = "";
    /**
     * showBannerAD takes no arguments, so the handler id and exData only reach the static fields
     * here.
     */
    public static void loadBannerAd(int handler, final String adData,final String exData){
        mHanderId = handler;
        mHanderExData = exData;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsHelper.getInstance().showBannerAD();
            }
        });
    }

    public static void closeBannerAd(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsHelper.getInstance().closeBannerAD();
            }
        });
    }

    public static void preLoadBannerAd(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsHelper.getInstance().preLoadBannerHBAD();
            }
        });
    }

    /**
     * Passes the captured exData, but reads mHanderId at run time.
     */
    public static void loadNativeAd(int handlerId, final String exData){
        mHanderId = handlerId;
        mHanderExData = exData;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsHelper.getInstance().showEmbeddedAD(mHanderId, exData);
            }
        });
    }

    public static void closeNativeAd(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsHelper.getInstance().closeEmbeddedAD();
            }
        });
    }

    /**
     * Extracts the "data" string from Lua's JSON and dispatches Reyun_Register with it on the UI
     * thread. Empty or invalid input, or a missing "data" key, sends an empty string. Because free
     * is assigned before "logintype" is read, {"data":"x"} without logintype still sends "x":
     * getString throws, the exception is logged, and dataRegis keeps "x". mHanderId is left
     * unchanged.
     */
    public static void CallJavaRegister(String jsonStr){
        DouzhiUtils.DebugLog("reyun Helper RryunRegister  jsonString ="+jsonStr);
        String free = "";
        if (!TextUtils.isEmpty(jsonStr)){
            try {
                JSONObject jsonparams = new JSONObject(jsonStr);
                if (jsonparams.has("data")) {
                    free = jsonparams.getString("data");
                    String logintype = jsonparams.getString("logintype");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final String dataRegis = free;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Helper.getInstance().HandMethod(Reyun_Register, dataRegis);
            }
        });
    }


    /**
     * Works like CallJavaRegister but reads only "data" and dispatches Reyun_Login.
     */
    public static void CallJavaLogin(String jsonStr){
        DouzhiUtils.DebugLog("reyun Helper RryunLogin  jsonString ="+jsonStr);
        String free = "";
        if (!TextUtils.isEmpty(jsonStr)){
            try {
                JSONObject jsonparams = new JSONObject(jsonStr);
                if (jsonparams.has("data")) {
                    free = jsonparams.getString("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final String dataRegis = free;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Helper.getInstance().HandMethod(Reyun_Login, dataRegis);
            }
        });
    }

    /**
     * Forwards to ThirdSdkHelper.onDestroy; unlike recycle, it neither finishes the activity nor
     * exits.
     */
    public static void exitGame(){
        ThirdSdkHelper.getInstance().onDestroy(mAppActivity);
    }
    
    public static int getShowZT(){
        return Integer.parseInt(mAppActivity.getResources().getString(com.ralrarix.qm.R.string.show_zt));
    }

    /**
     * Parses the bi_reporting resource; HWReporting activates reporting only when it is 1.
     */
    public static int boolReporting(){
        return Integer.parseInt(mAppActivity.getResources().getString(com.ralrarix.qm.R.string.bi_reporting));
    }

    public static void HWReporting(){
        if (boolReporting() == 1){
            Reporting.getInstance().activateReport();
        }
    }


    /**
     * Lua handler waiting for an initRedEnv result; -1 means none is pending.
     */
    private static int mHandlerID = -1;
    /**
     * Lua handler waiting for a wxTixianV2 result; -1 means none is pending.
     */
    private static int mTxHandlerID = -1;
    private static PayOrders mPayOrders;
    //  java 方法 回调给lua
    public static void callAndroidToLua(final String callbackString) {
        mAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (mHandlerID > 0) {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerID, callbackString);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerID);
                    mHandlerID = -1;
                }
                if (mTxHandlerID > 0){
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mTxHandlerID, callbackString);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(mTxHandlerID);
                    mTxHandlerID = -1;
                }
            }
        });
    }



    /**
     * Stores the handler before posting so callAndroidToLua can find it. Success and failure both
     * forward the SDK's string unchanged, so Lua tells them apart by its content.
     */
    public static void wxTixianV2(String id, String orderId, int handlerID){
        mTxHandlerID = handlerID;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKManager.withdraw(id, orderId, new WithdrawCallback() {
                    @Override
                    public void onSuccess(String s) {
                        DouzhiUtils.DebugLog("sdklog 提现成功 s = " + s);
                        callAndroidToLua(s);
                    }

                    @Override
                    public void onFail(String s) {
                        DouzhiUtils.DebugLog("sdklog 提现失败 s = " + s);
                        callAndroidToLua(s);
                    }
                });
            }
        });
    }


    /**
     * Sets mHandlerID, then reads DOUZHI_CHANNEL and AD_AppId with get().toString(), which accepts
     * integer or string metadata. On the UI thread it picks the plan-B initialiser when
     * getGameVersionFlag() is 1 and the normal one otherwise. Both keys must be present, since a
     * missing one makes get return null and toString throw. Either path sends its result to Lua
     * through callAndroidToLua.
     */
    public static void initRedEnv(final String userID, int handlerID){
        DouzhiUtils.DebugLog("MyInit sdklog initRedEnv userID = " + userID);
        mHandlerID = handlerID;
        try {
            ApplicationInfo applicationInfo = mAppActivity.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            final String channel = bundle.get("DOUZHI_CHANNEL").toString();//渠道
            final String adAppId = bundle.get("AD_AppId").toString();	// 广点通 信息
            mAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getGameVersionFlag() == 1){
                        SDKManager.initPlanBRedEnv(mAppActivity, userID, channel, adAppId, new InitRedEnvCallback() {
                            @Override
                            public void onSuccess(String s) {
                                DouzhiUtils.DebugLog("MyInit sdklog initRedEnv onSuccess = " + s);
                                callAndroidToLua(s);
                            }

                            @Override
                            public void onFail(String s) {
                                DouzhiUtils.DebugLog("MyInit sdklog initRedEnv onFail = " + s);
                                callAndroidToLua(s);
                            }
                        });
                    }else{
                        SDKManager.initRedEnv(mAppActivity, userID, channel, adAppId, new InitRedEnvCallback() {
                            @Override
                            public void onSuccess(String s) {
                                DouzhiUtils.DebugLog("MyInit sdklog initRedEnv onSuccess = " + s);
                                callAndroidToLua(s);
                            }

                            @Override
                            public void onFail(String s) {
                                DouzhiUtils.DebugLog("MyInit sdklog initRedEnv onFail = " + s);
                                callAndroidToLua(s);
                            }
                        });
                    }
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same getGameVersionFlag() test as initRedEnv, so progress goes to the same SDK
     * variant that was initialised.
     */
    public static void subRedEnvProgress(final int idx, final float curPro){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DouzhiUtils.DebugLog("sdklog subRedEnvProgress idx = " + idx+",curPro = "+curPro);
                if (getGameVersionFlag() == 1){
                    SDKManager.subPlanBRedEnvPro(idx, curPro);
                }else{
                    SDKManager.subRedEnvProgress(idx, curPro);
                }
            }
        });
    }



    public static void subRedEnvCoupon(final float curPro){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DouzhiUtils.DebugLog("sdklog subRedEnvCoupon curPro = " + curPro);
                SDKManager.subRedEnvCoupon(curPro);
            }
        });
    }

    public static void subPocketMoney(final String s){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DouzhiUtils.DebugLog("sdklog subPocketMoney s = " + s);
                SDKManager.subPocketMoney(s);
            }
        });
    }
    /**
     * Parses the game_version resource on each call; 1 selects the plan-B red-envelope calls.
     */
    public static int getGameVersionFlag(){
        return Integer.parseInt(mAppActivity.getResources().getString(com.ralrarix.qm.R.string.game_version));
    }


    /**
     * Asks for permissions only on API 23 and later, where runtime permissions exist; on older
     * versions nothing is done.
     */
    public static void checkSDKInit(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    DouzhiUtils.DebugLog("checkSDKInit-checkAndRequestPermission");
                    mAppActivity.checkAndRequestPermission(false);
                }
            }
        });
    }


    public static void showBackGroundWarningTis(){
        mAppActivity.showToastInfo("游戏界面已被覆盖");
    }

    public static String getRedEnvRate(){
        return SDKManager.getRedEnvRate();
    }


    /**
     * Stores status under "user_sel_status" in the private "SHARE_APP_TAG" preferences. commit
     * writes synchronously, and its result is not checked.
     */
    public static void setUserSelPloStatus(int status){
        SharedPreferences shared = mAppActivity.getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE);
        DouzhiUtils.DebugLog("setUserSelPloStatus-status:" + status);
        shared.edit().putInt("user_sel_status", status).commit();
    }



    /**
     * Returns 0 until setUserSelPloStatus has stored a value.
     */
    public static int getUserSelPloStatus(){
        SharedPreferences shared = mAppActivity.getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE);
        int res = shared.getInt("user_sel_status", 0);
        DouzhiUtils.DebugLog("getUserSelPloStatus-status:" + res);
        return res;
    }


    /**
     * Posts the amount to SDKManager.subPiggyBankPro on the UI thread.
     */
    public static void submitAddHbAmount(final int iAmount){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKManager.subPiggyBankPro(iAmount);
            }
        });
    }


    protected static final String PREFS_DEVICE_ID = "gank_device_id";
    protected static final String PREFS_FILE = "gank_device_id.xml";
    protected static String uuid;

    private static String shareTitle;
    private static String shareDes;
    private static String shareImgPath;
    private static String shareUrl;
    private static int shareScene;
    private static String s_RoomNum = "";
    private static String s_copy = "";
}
