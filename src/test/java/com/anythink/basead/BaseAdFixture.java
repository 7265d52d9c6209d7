package com.anythink.basead;

import com.anythink.basead.click.ClickHandler;
import com.anythink.basead.model.LoadError;
import com.anythink.basead.offer.OfferLoader;
import com.anythink.china.common.download.DownloadConfig;
import com.anythink.china.common.download.DownloadTask;
import com.anythink.core.common.entity.AdSetting;
import com.anythink.core.common.entity.Offer;
import com.anythink.core.common.entity.OfferAdSourceSetting;
import com.anythink.core.common.entity.OfferRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The base-ad tests' server on 127.0.0.1 (bodies by path, Range aware, else 404; URIs asked go to
 * hits) and listener of each kind (what it hears goes to events).
 */
final class BaseAdFixture implements AutoCloseable, OfferLoader.Callback, ClickHandler.ClickListener,
        DownloadTask.Listener2 {
    /**
     * Bodies are looked up by path only, so a query string does not change which body is served.
     */
    final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    final BlockingQueue<String> hits = new LinkedBlockingQueue<>();
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /** Run once on the next download progress. */
    volatile Runnable onProgress;
    private final HttpServer server;

    BaseAdFixture() {
        try {
            // Port 0 lets the system pick a free port; url reads the chosen port back from the
            // server's address.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", ex -> {
            hits.add(ex.getRequestURI().toString());
            byte[] body = bodies.get(ex.getRequestURI().getPath());
            String range = ex.getRequestHeaders().getFirst("Range");
            // All non-digit characters are stripped and the remaining digits parsed, which suits
            // the open-ended form "bytes=N-": "bytes=1024-" gives 1024. With no Range header, from
            // is 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (body == null) {
                // A length of -1 sends the 404 with no body.
                ex.sendResponseHeaders(404, -1);
            } else {
                // A partial answer is 206 with the remaining length. For a 65536-byte body and
                // from 1024, that sends bytes 1024 to 65535, which is 64512 bytes.
                ex.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
                ex.getResponseBody().write(body, from, body.length - from);
            }
            // Closing the exchange ends the response, so the client sees the end of the body.
            ex.close();
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A request for the offer of placement p1 (request id r1), offers served at /offer. */
    OfferRequest request(String offerId, int clickMode) {
        OfferRequest request = new OfferRequest();
        request.placementId = "p1";
        request.offerId = offerId;
        request.requestId = "r1";
        // Offers for this request are fetched from /offer on the fixture server.
        request.adSetting = new AdSetting(url("/offer"), null);
        // The first argument is the click mode under test. Click and deep-link types are both
        // enabled, as AdClickHelper's checks in BaseAdClickTest show.
        request.adSourceSetting = new OfferAdSourceSetting(clickMode, 1, 1, 0);
        return request;
    }

    /** The next {@code count} events, space-separated, each waited for up to 5 s. */
    String events(int count) throws InterruptedException {
        return take(events, count);
    }

    String hits(int count) throws InterruptedException {
        return take(hits, count);
    }

    private static String take(BlockingQueue<String> queue, int count) throws InterruptedException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // poll returns null after 5 s without an item, and that null is appended as the text
            // "null".
            sb.append(i > 0 ? " " : "").append(queue.poll(5, TimeUnit.SECONDS));
        }
        return sb.toString();
    }

    @Override
    public void close() {
        // Stops at once, with no delay for exchanges that are still open.
        server.stop(0);
    }

    @Override
    public void onStart() {
        events.add("start");
    }

    @Override
    public void onSuccess(Offer offer) {
        events.add("success " + offer.getOfferId());
    }

    @Override
    public void onError(Offer offer, LoadError error) {
        events.add("error " + error.code);
    }

    @Override
    public void onResult(boolean success) {
        // Adds "true" or "false", the outcome of a click.
        events.add(String.valueOf(success));
    }

    @Override
    public void onFinish() {
        events.add("finish");
    }

    @Override
    public void onStart(DownloadConfig config, long totalBytes) {
        // The download's start carries its total size, for example "start 65536".
        events.add("start " + totalBytes);
    }

    @Override
    public void onProgress(DownloadConfig config, long downloadedBytes, long totalBytes) {
        // Runs the pause or cancel on the download's callback thread, once only: clearing the
        // field lets later progress calls pass silently. "stopped" is queued after the action has
        // run.
        if (onProgress != null) {
            onProgress.run();
            onProgress = null;
            events.add("stopped");
        }
    }

    @Override
    public void onSuccess(DownloadConfig config, long totalBytes, long readBytes, int retryCount) {
        events.add("success " + readBytes);
    }

    @Override
    public void onFail(DownloadConfig config, String message) {
        events.add("fail " + message);
    }

    @Override
    public void onResume(DownloadConfig config, long downloadedBytes, long totalBytes) {
        events.add("resume " + totalBytes);
    }
}
