package org.cocos2dx.platform;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.thirdsdk.ThirdSdkHelper;

/**
 * WeChat login: sends the auth request, and hands WeChat's answer from WXEntryActivity to Lua.
 */
public class WeChatLogin {
    /**
     * Empty until sendAutoReq runs; after that it holds the app id of the latest request.
     */
    public static String mAppID = "";

    /**
     * what 1 carries the auth code in the "code" of its Bundle; what 2 is a cancel, a denial or
     * another outcome, and reaches Lua as a failure unless its Bundle names one.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj has to be a Bundle or null, or this cast throws ClassCastException.
            Bundle bundle = (Bundle) msg.obj;
            String code = bundle != null ? bundle.getString("code") : null;
            DouzhiUtils.DebugLog("WeChatLogin answer " + msg.what + " code = " + code);
            // msg.what is only logged, so both kinds take this path: whatever code the Bundle
            // holds, or null without one.
            ThirdSdkHelper.callbackLua(code);
        }
    };

    /**
     * Keeps the Lua handler for the answer and asks WeChat for an auth code.
     */
    public static void sendAutoReq(String appId, int handlerId) {
        mAppID = appId;
        ThirdSdkHelper.mHandlerID = handlerId;
        IWXAPI api = WXAPIFactory.createWXAPI(ThirdSdkHelper.mActivity, appId, true);
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        boolean sent = api.sendReq(req);
        DouzhiUtils.DebugLog("WeChatLogin sendReq " + sent);
    }
}
