package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ralrarix.qm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game's Lua side. It launches AppActivity on Robolectric against the backend
 * stand-in, then makes the bridge calls of a script (-Dcalls=file), one a line, as Lua's
 * luaj.callStaticMethod does: class, method, JNI signature, arguments; strings in double quotes.
 * A line "@wechat <errCode> [code]" plays the WeChat app's answer. After each call it waits
 * until the app is quiet, launching the app's activities that were started as Android would,
 * and prints the return value, the calls into Lua, the requests the backend received and the
 * activities and other intents started.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRunner {
    private static final Pattern TOKEN = Pattern.compile("\"((?:\\\\.|[^\"\\\\])*)\"|(\\S+)");
    public static SdkBackend backend;
    public static AppActivity activity;
    public static final List<Activity> started = new ArrayList<>();

    /**
     * Starts the backend, points ApiConfig at it and launches AppActivity from the launcher.
     */
    public static AppActivity launch() throws Exception {
        backend = new SdkBackend();
        backend.pointApiConfig();
        Cocos2dxLuaJavaBridge.calls.clear();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activity = Robolectric.buildActivity(AppActivity.class, launcher).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs the main looper and the GL thread until they, the backend and Lua stay quiet for
     * 300 ms, or 10 s have passed.
     */
    public static void settle() throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        int quiet = 0;
        int seen = -1;
        while (quiet < 6 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                ComponentName component = intent.getComponent();
                if (component != null && component.getPackageName().equals(activity.getPackageName())) {
                    Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
                    started.add(Robolectric.buildActivity(type, intent).setup().get());
                } else {
                    System.out.println("  intent: " + intent + " " + intent.getData());
                }
            }
            CountDownLatch gl = new CountDownLatch(1);
            activity.runOnGLThread(gl::countDown);
            gl.await(5, TimeUnit.SECONDS);
            Thread.sleep(50);
            int now = backend.requests.size() + Cocos2dxLuaJavaBridge.calls.size();
            quiet = now == seen && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            seen = now;
        }
    }

    @Test
    public void run() throws Exception {
        launch();
        System.out.println("> launch " + activity.getComponentName().getClassName());
        print(0, 0);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "stubs/lua/sample.calls")), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            int requests = backend.requests.size();
            int calls = Cocos2dxLuaJavaBridge.calls.size();
            System.out.println("> " + line.trim());
            List<String> tokens = new ArrayList<>();
            Matcher m = TOKEN.matcher(line);
            while (m.find()) {
                tokens.add(m.group(1) != null ? m.group(1).replaceAll("\\\\(.)", "$1") : m.group(2));
            }
            try {
                if (tokens.get(0).equals("@wechat")) {
                    SendAuth.Resp resp = new SendAuth.Resp();
                    resp.errCode = Integer.parseInt(tokens.get(1));
                    resp.code = tokens.size() > 2 ? tokens.get(2) : null;
                    Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
                } else {
                    Object result = call(tokens);
                    if (!tokens.get(2).endsWith(")V")) {
                        System.out.println("  return: " + result);
                    }
                }
            } catch (Exception e) {
                // Here a failed call is printed, while luaj.callStaticMethod in Cocos2d-x returns
                // false and an error code to Lua.
                System.out.println("  error: " + (e.getCause() != null ? e.getCause() : e));
            }
            settle();
            print(requests, calls);
        }
        backend.stop();
    }

    private static Object call(List<String> tokens) throws Exception {
        Class<?> type = Class.forName(tokens.get(0).replace('/', '.'));
        String signature = tokens.get(2);
        List<Class<?>> params = new ArrayList<>();
        Matcher m = Pattern.compile("L[^;]+;|[IFZ]").matcher(signature.substring(1, signature.indexOf(')')));
        while (m.find()) {
            String p = m.group();
            params.add(p.equals("I") ? int.class : p.equals("F") ? float.class : p.equals("Z") ? boolean.class
                    : String.class);
        }
        Object[] args = new Object[params.size()];
        for (int i = 0; i < args.length; i++) {
            String a = tokens.get(3 + i);
            Class<?> p = params.get(i);
            args[i] = p == int.class ? Integer.valueOf(a) : p == float.class ? Float.valueOf(a) : p == boolean.class
                    ? Boolean.valueOf(a) : a;
        }
        Method method = type.getMethod(tokens.get(1), params.toArray(new Class<?>[0]));
        // Lua runs on the GL thread, so its calls do too
        FutureTask<Object> task = new FutureTask<>(() -> method.invoke(null, args));
        activity.runOnGLThread(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    private static void print(int requests, int calls) {
        for (String request : backend.requests.subList(requests, backend.requests.size())) {
            System.out.println("  backend <- " + request);
        }
        for (String call : Cocos2dxLuaJavaBridge.calls.subList(calls, Cocos2dxLuaJavaBridge.calls.size())) {
            System.out.println("  lua <- " + call);
        }
        for (Activity shown : started) {
            System.out.println("  activity: " + shown.getClass().getSimpleName() + (shown.isFinishing() ? ", finished" : ""));
        }
        started.clear();
    }
}
