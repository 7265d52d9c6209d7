/*
 * Connects Lua game scripts to Android platform features through one shared helper. Each entry
 * point stores the calling activity in the static mActivity, then may start a WeChat login
 * request, clear cached WeChat login state, open an external URL or send register and login
 * reports. Results go back to Lua through callbackLua, which calls the Lua function whose ID is
 * held in the static mHandlerID and then releases it. Login codes posted to the main-thread
 * handler take the same route. mActivity must be set by an earlier call before callbackLua runs,
 * because callbackLua dereferences it.
 */
package org.cocos2dx.thirdsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.cocos2dx.platform.Helper;
import org.cocos2dx.platform.PayOrders;
import org.cocos2dx.platform.WeChatLogin;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSdkHelper {
	public static String mAppID = "";
	private static ThirdSdkHelper mInstance;
	public static AppActivity mActivity;
	private static final int LOGIN_CALLBACK=1000;
	private static final int PAY_CALLBACK=1001;
	public static int mHandlerID = -1;

	/**
	 * Lazily creates the single instance without synchronization, so the first call is expected to
	 * come from one thread.
	 */
	public static ThirdSdkHelper getInstance() {
		if (mInstance == null) {
			mInstance = new ThirdSdkHelper();
		}
		return mInstance;
	}
	public void doSdkInit(AppActivity activity) {
		mActivity = activity;
		ThirdConfigs.getWXAppInfoByPackageName(mActivity.getPackageName());
	}

	/**
	 * Only LOGIN_CALLBACK messages are acted on: msg.obj must be a Bundle, and its "code" string,
	 * which may be null, is forwarded to Lua.
	 */
	public static Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what == LOGIN_CALLBACK) {
				Bundle bundle = (Bundle) msg.obj;
				if (bundle != null) {
					callbackLua(bundle.getString("code"));
				}
			}
		};
	};

	public void doSdkSwitch(AppActivity activity) {
		mActivity = activity;
		// Resets the stored WeChat refresh token to the "none" sentinel and the last login time to
		// 0. The write happens only when a token is present, and commit writes synchronously.
		SharedPreferences preferences = mActivity.getSharedPreferences("arg", Context.MODE_PRIVATE);
		if (!"none".equals(preferences.getString("WXrefreshToken", "none"))) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("WXrefreshToken", "none");
			editor.putLong("WXLastLoginTime", 0);
			editor.commit();
		}
	}

	//绑定第三方账号
	public void doSdkBang(AppActivity activity, String str, int nType){
		mActivity = activity;
	}

	//充值支付
	public void doSdkPay(AppActivity activity , PayOrders orders, int nType){
		mActivity = activity;
	}
	//执行登录操作
	public void doSdkLogin(AppActivity activity, String str, int nType){
		mActivity = activity;
	}
	//sdk退出接口
	public void doSdkQuit(AppActivity activity){
		mActivity = activity;
	}
	//支付宝支付
	public void doAliPay(AppActivity activity ,String str , int nType ){
		mActivity = activity;
	}
	//微信支付
	public void doWXPay(AppActivity activity ,String str , int nType ){
		mActivity = activity;
	}
	//qq或者微信登录
	public void doQQWXLogin(AppActivity activity, int type) {
		mActivity = activity;
		WeChatLogin.sendAutoReq(ThirdConfigs.WX_APP_ID, type);
	}
	public void doSdkAutoLogin(AppActivity activity, int type) {
		mActivity = activity;
		WeChatLogin.sendAutoReq(ThirdConfigs.WX_APP_ID, type);
	}
	//第三方分享
	public void doSdkShare(AppActivity activity, int nType, int nIndex, String arg) {
		mActivity = activity;
		try {
			if(!TextUtils.isEmpty(arg)){
				JSONObject obj = new JSONObject(arg);
				String title = obj.getString("title");
				String url = obj.getString("url");
				String des = obj.getString("des");
				int shareScene = obj.getInt("shareScene");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Always answers 0 to the caller.
	 */
	public int canAutoLogin(AppActivity activity) {
		mActivity = activity;
		return 0;
	}
	//退出时，相应接口
	public static void onDestroy(AppActivity mactivity) {
		DouzhiUtils.DebugLog("reyun onDestroy ");
	}

	/**
	 * Registers the Lua callback and fires it at once with status "1", so the handler is used and
	 * released in this same flow.
	 */
	public void displayReLoginView(AppActivity activity, int handlerID) {
		mActivity = activity;
		mHandlerID = handlerID;
		callbackLua("1");
	}

	public void doAppJump(AppActivity activity, String url) {
		mActivity = activity;
		// url must be non-null or startsWith throws before the try block.
		if(url.startsWith("weixin://")){
		}else if(url.startsWith("alipays://")){

		}
		String conTentString = mActivity.getPackageName();
		try {
			if(TextUtils.isEmpty(conTentString)){
				return;
			}
			// A URL that no installed app can open makes startActivity throw, which the catch
			// below reports without crashing.
			Uri toThisUri = Uri.parse(url);
			Intent it = new Intent();
			it.setAction(Intent.ACTION_VIEW);
			it.setData(toThisUri);
			mActivity.startActivity(it);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void callbackLua(final String code){
		mActivity.runOnGLThread(new Runnable() {
			public void run() {
				// A positive ID means a Lua callback is pending. After one delivery it is released
				// and reset to -1, so later results are dropped until a new ID is registered.
				if (mHandlerID > 0) {
					String jsonData = "";
					try {
						JSONObject ret = new JSONObject();
						// A null code is reported as {"status":"fail"}, and "1" as {"status":"1"}.
						// If JSON building fails, an empty string is still passed to Lua.
						if (code != null) {
							ret.put("status", code);
						} else {
							ret.put("status", "fail");
						}
						jsonData = ret.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerID, jsonData);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerID);
					mHandlerID = -1;
				}
			}
		});
	}

	private String m_LiuShuiHao = "";
	private String m_PayType = "";
	private float m_PayMount = 0;
	public void doReyunRegister(AppActivity activity , String userid) {
		mActivity = activity;
		DouzhiUtils.DebugLog("reyun  doReyunRegister  accountId ="+userid);
		// Reporting happens only when Helper.boolReporting() returns exactly 1.
		if(Helper.boolReporting() == 1) {
			Reporting.getInstance().registerReport(userid);
		}
	}
	public void doReyunLogin(AppActivity activity , String userid) {
		mActivity = activity;
		DouzhiUtils.DebugLog("reyun  setLoginSuccessBusiness  accountId ="+userid);

		if(Helper.boolReporting() == 1) {
			Reporting.getInstance().loginReport(userid);
		}
	}
	public void setPayInfo(String uid ,String payType , String payMount ) {
		DouzhiUtils.DebugLog("reyun  setPayInfo  userid ="+uid);
		// Fields are set in order, so an unparsable or null payMount throws after the serial and
		// type have already been replaced.
		m_LiuShuiHao = getLingShiLSH(uid);
		m_PayType = payType;
		m_PayMount = Float.parseFloat(payMount);
	}
	public void doReyunPaySuccess() {
	}
	private String getLingShiLSH(  String userid){

		Date date = new Date();  //当前时间

		String dateStr = new SimpleDateFormat("yyyyMMddHHmmss").format(date);

		// nextInt(9999) gives 0..9998, and %9000 then +1000 maps it into 1000..9999. For example,
		// 9500 becomes 9500 % 9000 = 500, plus 1000 = 1500.
		int random_number = new Random().nextInt(9999)%(9999-1000+1) + 1000;  //获取随机数字

		// Produces userid, a 14-digit local timestamp and the 4-digit number joined by
		// underscores, such as "42_<timestamp>_1500".
		return userid+"_"+dateStr+"_"+random_number;

	}

}
