/*
 * Base class for Robolectric tests of the app. Before each test it launches AppActivity through
 * HostRunner and keeps the backend that HostRunner exposes; after each test it stops that backend.
 * Subclasses read the request bodies the backend recorded through bodies and last, read the Lua
 * bridge calls through lua, and play WeChat login answers through weChatAnswers, which calls
 * settle afterwards.
 */
package host;

import com.ralrarix.qm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches AppActivity against a fresh backend stand-in before each test, as the host runner does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppActivity activity;
    protected SdkBackend backend;

    @Before
    public void launchApp() throws Exception {
        activity = HostRunner.launch();
        // The backend is read from HostRunner only after launch returns, so this is whatever
        // object launch left in that field.
        backend = HostRunner.backend;
    }

    @After
    public void stopBackend() {
        // JUnit runs @After methods even when the test fails, so every test stops its backend.
        backend.stop();
    }

    protected static void settle() throws Exception {
        HostRunner.settle();
    }

    protected static List<String> lua() {
        // Returns the bridge's own list rather than a copy, so it keeps growing as later calls
        // arrive.
        return Cocos2dxLuaJavaBridge.calls;
    }

    /**
     * The bodies the backend received at the endpoint, oldest first.
     */
    protected List<JSONObject> bodies(String endpoint) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (String request : backend.requests) {
            // Requests are stored as the endpoint, a space, then the JSON body. Matching on the
            // trailing space stops "/adv/init" from matching "/adv/initAdvSession {...}". The
            // substring then starts just after that space.
            if (request.startsWith(endpoint + " ")) {
                found.add(new JSONObject(request.substring(endpoint.length() + 1)));
            }
        }
        return found;
    }

    protected JSONObject last(String endpoint) throws JSONException {
        List<JSONObject> found = bodies(endpoint);
        // Gives null when no request reached the endpoint.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /**
     * Plays the WeChat app's answer to a login.
     */
    protected static void weChatAnswers(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // Calls onResp directly on a freshly created WXEntryActivity, just as the WeChat SDK's
        // callback would reach it.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        settle();
    }
}
