/*
 * Sends each request on a shared cached thread pool and delivers the outcome to an
 * AdRequestCallback on the main thread. A status under 400 goes to onResponse with the body; a
 * status of 400 or more, or an IOException, goes to onFailure with text describing it.
 */
package com.peldevik.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.peldevik.sdk.interfaces.AdRequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests to the SDK's backend. Each runs off the main thread with a JSON body; the answer, or
 * the failure (no connection, or an HTTP error status), reaches the callback on the main thread.
 */
public final class HttpClient {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void request(final String method, final String url, final String body, final AdRequestCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                String result;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Locale.ROOT keeps the upper-casing fixed, so "post" becomes POST under any
                    // device locale.
                    conn.setRequestMethod(method.toUpperCase(Locale.ROOT));
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // No body for GET, because enabling output on HttpURLConnection would turn the
                    // request into a POST.
                    if (body != null && !"GET".equals(conn.getRequestMethod())) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int code = conn.getResponseCode();
                    // For 400 and above getInputStream throws, so the error stream is read; it may
                    // be null, which read turns into an empty string.
                    String text = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                    ok = code < 400;
                    // Example: status 404 with body nf gives the failure text HTTP 404 nf.
                    result = ok ? text : "HTTP " + code + " " + text;
                    conn.disconnect();
                } catch (IOException e) {
                    // ok is still false here, so the exception's text goes to onFailure.
                    result = e.toString();
                }
                final boolean success = ok;
                final String answer = result;
                // The callback runs on the main thread through the main looper, not on the worker
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onResponse(answer);
                        } else {
                            callback.onFailure(answer);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads to the end of the stream in 4096-byte chunks, closes it, and decodes the whole as
     * UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
