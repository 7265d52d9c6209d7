package com.anythink.core.common.network;

import com.anythink.core.api.AdError;
import com.anythink.core.common.util.task.TaskManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the base of the ad network SDK's HTTP requests: a GET, or a POST of a JSON body,
 * run on the task manager; the answer goes to the listener.
 */
public class HttpRequest {
    private static final int TIMEOUT = 15 * 1000;
    private final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    /** The URL requested. */
    protected String url() {
        return url;
    }

    /** The JSON body to POST; null for a GET. */
    protected JSONObject body() throws JSONException {
        return null;
    }

    /** Turns the answer's text into the result handed to {@link LoadListener#a}. */
    protected Object parse(String text) throws JSONException {
        return text;
    }

    public void start(int requestCode, LoadListener listener) {
        TaskManager.getInstance().run(() -> {
            if (listener != null) {
                listener.onStart();
            }
            Object result;
            try {
                result = parse(execute());
            } catch (Throwable e) {
                if (listener != null) {
                    listener.onFail(e.getMessage(), new AdError("-1", String.valueOf(e)));
                }
                return;
            }
            if (listener != null) {
                listener.a(result);
            }
        });
    }

    private String execute() throws IOException, JSONException {
        String url = url();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            JSONObject body = body();
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream is = conn.getInputStream()) {
                return new String(is.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
