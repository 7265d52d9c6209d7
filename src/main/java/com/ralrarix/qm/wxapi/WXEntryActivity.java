/*
 * Receives WeChat SDK responses and turns them into messages on WeChatLogin.handler, then closes
 * itself. onCreate and onNewIntent hand the intent to IWXAPI.handleIntent, which calls onReq or
 * onResp. A successful auth sends what=1 with the code in a Bundle. Denial, cancel, other errors
 * and a successful share send what=2.
 */
package com.ralrarix.qm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.platform.WeChatLogin;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private BaseResp resp = null;
	private IWXAPI api;


	

	@Override
	public void onCreate(Bundle b) {
	    super.onCreate(b);
		
		Log.v("WeiChatLogin", "WXEntryActivity  onCreate ---------");
		
		// The false argument turns off signature checking.
		api = WXAPIFactory.createWXAPI(this, WeChatLogin.mAppID, false);
		
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.v("WeiChatLogin", "onReq++++++++++++");
	}
	@Override
	public void onResp(BaseResp resp) {
		
		// A share that succeeds also uses what=2, with code "shareSucc" in its Bundle.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED: {
				Message msg = WeChatLogin.handler.obtainMessage();
				msg.what = 2;
				WeChatLogin.handler.sendMessage(msg);
				break;
			}
			case BaseResp.ErrCode.ERR_USER_CANCEL: {
				Log.v("WeiChatLogin", "login----ERR_USER_CANCEL-");
				Message msg = WeChatLogin.handler.obtainMessage();
				msg.what = 2;
				WeChatLogin.handler.sendMessage(msg);
				break;
			}
			case BaseResp.ErrCode.ERR_OK:
			{
				// A successful response that is neither auth nor share sends no message.
				if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
					Log.v("", "this is WXLogin callBack .... ");
					Message msg = WeChatLogin.handler.obtainMessage();
					String code = ((SendAuth.Resp) resp).code;
					msg.what = 1;
					Bundle bundle = new Bundle();
					bundle.putString("code", code);
					msg.obj = bundle;

					WeChatLogin.handler.sendMessage(msg);
				}
				else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
					Log.v("", "this is share callBack .... ");
					Message msg = WeChatLogin.handler.obtainMessage();
					msg.what = 2;
					Bundle bundle = new Bundle();
					bundle.putString("code", "shareSucc");
					msg.obj = bundle;
					WeChatLogin.handler.sendMessage(msg);
				}
				break;
			}

			default:{
				Log.v("WeiChatLogin", "login--unknown---");
				Message msg = WeChatLogin.handler.obtainMessage();
				msg.what = 2;
				WeChatLogin.handler.sendMessage(msg);
				break;
			}
		}
		
		
		// Runs after every response, whatever its code.
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent first, so that getIntent later returns the new intent, and then the new
		// response is dispatched.
		setIntent(intent);
		api.handleIntent(intent, this);
		finish();
	}
	
}
