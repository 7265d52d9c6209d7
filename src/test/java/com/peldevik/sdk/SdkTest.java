/*
 * Robolectric tests of the SDK paths that Helper exposes to Lua: red-envelope init and
 * submissions, withdrawals, plan B, player reports and game events, OAID result codes, and the
 * choice of IMEI. settle, last and lua come from AppTestBase. As used here, last(path) gives the
 * latest JSON body posted to a path, or null if none, and lua() lists what reached Lua, each entry
 * starting with its handler id. Every group of Helper calls is followed by settle before its
 * requests are checked.
 */
package com.peldevik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.peldevik.sdk.device.DeviceInfo;
import com.peldevik.sdk.device.OaidState;
import com.peldevik.sdk.device.QueryIdHelper;
import com.peldevik.sdk.entity.ApiConfig;
import com.peldevik.sdk.interfaces.InitRedEnvCallback;

import host.AppTestBase;

import org.cocos2dx.platform.Helper;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class SdkTest extends AppTestBase {
    @Test
    public void redEnvelopeInitSubmissionsAndInitAgainFromLua() throws Exception {
        // Init stores the user u1 for the later calls, and sends the device's OAID and queryId
        // along with it; Lua handler 11 gets an answer with code 0.
        Helper.initRedEnv("u1", 11);
        settle();
        JSONObject init = last("/bpenv/initRedEnv");
        assertEquals("u1", init.getString("userId"));
        assertEquals("100000003", init.getString("cyChannelId"));
        assertEquals(DeviceInfo.getOaid(), init.getString("oaid"));
        assertEquals(QueryIdHelper.queryId, init.getString("queryId"));
        assertTrue(lua().get(0).startsWith("11 {\"code\":0"));

        // The four submissions reuse the user from init. The progress goes out as norCurPro 0.5,
        // the pocket money stays the string "1.5", and cqgAmount is the integer 7.
        Helper.subRedEnvProgress(1, 0.5f);
        Helper.subRedEnvCoupon(0.3f);
        Helper.subPocketMoney("1.5");
        Helper.submitAddHbAmount(7);
        settle();
        assertEquals(0.5, last("/redenv/submitNormalAction").getDouble("norCurPro"), 0);
        assertEquals("u1", last("/redenv/submitTicketAction").getString("userId"));
        assertEquals("1.5", last("/redenv/submitAllowanceAction").getString("quotaCurPro"));
        assertEquals(7, last("/redenv/submitCqgAction").getInt("cqgAmount"));
    }

    @Test
    public void withdrawalAnswersAndFailuresReachLua() throws Exception {
        Helper.initRedEnv("u1", 11);
        settle();
        // The withdrawal posts the WeChat openid, and the answer, with status "paid", reaches Lua
        // under handler 12.
        Helper.wxTixianV2("cash_1", "openid", 12);
        settle();
        assertEquals("openid", last("/pocket/transfer").getString("wxOpenId"));
        assertTrue(lua().get(1).startsWith("12 ") && lua().get(1).contains("\"status\":\"paid\""));
        // an error status, then no backend at all
        Helper.wxTixianV2("cash_1", "", 13);
        settle();
        // With an empty openid the backend answers with an error status, and Lua gets the text
        // "HTTP 400" under handler 13.
        assertTrue(lua().get(2).startsWith("13 HTTP 400"));
        // Nothing listens on port 1 here, so the connection is refused and the exception's text
        // reaches Lua under handler 14.
        ApiConfig.pocketTransferUrl = "http://127.0.0.1:1/pocket/transfer";
        Helper.wxTixianV2("cash_1", "openid", 14);
        settle();
        assertTrue(lua().get(3).startsWith("14 java.net.ConnectException"));
    }

    @Test
    public void planBUsesItsOwnEndpointsAndProgressField() throws Exception {
        List<String> answers = new ArrayList<>();
        // Plan B init posts to /redenv/initRedEnvSession and hands the answer body to the
        // callback; /bpenv/initRedEnv is never called, as the last assert checks.
        SDKManager.initPlanBRedEnv(activity, "u2", "c1", "p1", new InitRedEnvCallback() {
            @Override
            public void onSuccess(String s) {
                answers.add(s);
            }

            @Override
            public void onFail(String s) {
                answers.add("fail " + s);
            }
        });
        settle();
        assertEquals("u2", last("/redenv/initRedEnvSession").getString("userId"));
        assertTrue(answers.get(0).contains("\"userId\":\"u2\""));
        SDKManager.subPlanBRedEnvPro(2, 0.25f);
        settle();
        // A plan B submission puts the progress in bNorCurpro, and norCurPro stays 0.
        JSONObject planB = last("/bpenv/submitBNorAction");
        assertEquals(0.25, planB.getDouble("bNorCurpro"), 0);
        assertEquals(0, planB.getDouble("norCurPro"), 0);
        assertNull(last("/bpenv/initRedEnv"));
    }

    @Test
    public void playerReportsAndGameEvents() throws Exception {
        // Activation carries an empty userId. Register and login take the user from the JSON's
        // "data" field.
        Helper.HWReporting();
        Helper.CallJavaRegister("{\"data\":\"u3\",\"logintype\":1}");
        Helper.CallJavaLogin("{\"data\":\"u3\"}");
        Helper.gameClickEvent("{\"click\":\"start\"}", "u3");
        Helper.subBIEvent(3, "u3");
        settle();
        assertEquals("", last("/bh/act").getString("userId"));
        assertEquals("u3", last("/bh/reg").getString("userId"));
        assertEquals("u3", last("/bh/login").getString("userId"));
        JSONObject click = last("/rpt/reportInfo");
        // The click event's JSON is sent unchanged as extInfo, together with the user and the
        // channel id.
        assertEquals("u3 100000003 {\"click\":\"start\"}", click.getString("userId") + " " + click.getString("cyChannelId") + " " + click.getString("extInfo"));
        JSONObject bi = last("/rpt/reportve");
        assertEquals("u3 " + activity.getPackageName(), bi.getString("userId") + " " + bi.getString("packageName"));
        // The BI event's extInfo starts with the event id 3, followed by a comma.
        assertTrue(bi.getString("extInfo").startsWith("3,"));
    }

    @Test
    public void oaidResultCodes() {
        String oaid = DeviceInfo.getOaid();
        // Result 1008614 leaves the OAID as it was. Result 1008612 clears it to "" and keeps that
        // code as the error code.
        OaidState.onResult(1008614);
        assertEquals(oaid, DeviceInfo.getOaid());
        OaidState.onResult(1008612);
        assertEquals("", DeviceInfo.getOaid());
        assertEquals("1008612", OaidState.getErrorCode());
        // Marks OAID as supported again, after the result codes above have changed the shared
        // state.
        OaidState.setOaidSupported(true);
    }

    @Test
    public void imeiKeepsTheSmallerOfTwoSlots() {
        // Reading the IMEI requires READ_PHONE_STATE, so the permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Slot 0 alone gives its own IMEI. Once slot 1 holds "351234", the smaller of the two is
        // kept, and an empty slot 0 is skipped in favour of slot 1.
        shadowOf(tm).setImei(0, "861234");
        assertEquals("861234", DeviceInfo.getImei(activity));
        shadowOf(tm).setImei(1, "351234");
        assertEquals("351234", DeviceInfo.getImei(activity));
        shadowOf(tm).setImei(0, "");
        assertEquals("351234", DeviceInfo.getImei(activity));
    }
}
