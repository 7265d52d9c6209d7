package host;

import com.peldevik.sdk.entity.ApiConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's backend, on 127.0.0.1: it answers every ApiConfig endpoint from the
 * request and a small state kept per user (red envelope progress, withdrawals, rate), and keeps
 * each request it received as "path body".
 */
public class SdkBackend {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    private final HttpServer server;

    public SdkBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Points every URL of ApiConfig at this backend, keeping its path.
     */
    public void pointApiConfig() throws Exception {
        for (Field field : ApiConfig.class.getFields()) {
            if (field.getName().endsWith("Url")) {
                field.set(null, baseUrl() + new URL((String) field.get(null)).getPath());
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(path + " " + body);
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            JSONObject data = answer(path, request);
            answer.put("code", 0).put("msg", "ok");
            if (data != null) {
                answer.put("data", data);
            }
        } catch (JSONException | IllegalArgumentException e) {
            status = e instanceof IllegalArgumentException ? 400 : 500;
            try {
                answer.put("code", status).put("msg", e.getMessage());
            } catch (JSONException ignored) {
                // a literal key and a string value always go in
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JSONObject answer(String path, JSONObject request) throws JSONException {
        String appId = request.optString("cyAppId");
        JSONObject user = users.get(request.optString("userId"));
        if (user == null) {
            user = new JSONObject().put("userId", request.optString("userId")).put("norProgress", new JSONObject())
                    .put("bNorProgress", new JSONObject()).put("tkProgress", 0).put("quotaProgress", "0")
                    .put("cqgAmount", 0).put("withdrawals", new JSONArray()).put("rate", 0.5);
            users.put(request.optString("userId"), user);
        }
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "initAdvSession":
                return new JSONObject().put("topOnAppKey", "k" + appId).put("topOnAppID", "a" + appId)
                        .put("topOnBannerID", "b" + appId).put("topOnSplashID", "s" + appId)
                        .put("topOnIntiID", "i" + appId).put("topOnNativeID", "n" + appId).put("topOnRewardID", "r" + appId)
                        .put("positionId", new JSONArray().put("banner").put("splash").put("video").put("interstitial").put("native"))
                        .put("serverTime", System.currentTimeMillis());
            case "initRedEnv":
            case "initRedEnvSession":
                return user;
            case "submitNormalAction":
                user.getJSONObject("norProgress").put(request.getString("idx"), request.getDouble("norCurPro"));
                return null;
            case "submitBNorAction":
                user.getJSONObject("bNorProgress").put(request.getString("idx"), request.getDouble("bNorCurpro"));
                return null;
            case "submitTicketAction":
                user.put("tkProgress", request.getDouble("tkCurPro"));
                return null;
            case "submitAllowanceAction":
                user.put("quotaProgress", request.getString("quotaCurPro"));
                return null;
            case "submitCqgAction":
                user.put("cqgAmount", user.getInt("cqgAmount") + request.getInt("cqgAmount"));
                return null;
            case "transfer":
                if (request.optString("wxOpenId").isEmpty() || "null".equals(request.optString("wxOpenId"))) {
                    throw new IllegalArgumentException("wxOpenId missing");
                }
                JSONObject withdrawal = new JSONObject().put("feeKey", request.getString("feeKey")).put("tradeNo", request.getString("tradeNo"));
                user.getJSONArray("withdrawals").put(withdrawal);
                return withdrawal.put("status", "paid");
            case "getRate":
                // each play lowers the next rate a little
                double rate = user.getDouble("rate");
                user.put("rate", Math.max(0.1, rate - 0.05));
                return new JSONObject().put("rate", String.format(Locale.ROOT, "%.2f", rate));
            case "reportAdvInfo":
            case "reportInfo":
            case "reportve":
            case "act":
            case "reg":
            case "login":
                return null;
            default:
                throw new IllegalArgumentException("no endpoint " + path);
        }
    }
}
