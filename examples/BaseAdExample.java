/*
 * Runs the base-ad library end to end under Robolectric against an in-process HTTP server: it
 * loads an offer, clicks it, reads values from its URL and downloads a file. Each asynchronous
 * step reports into one queue, and the test blocks on that queue before starting the next step, so
 * the four steps run strictly in order. The server answers /offer with the offer JSON and every
 * other path with the same 100,000-byte body.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.anythink.basead.click.ClickHandler;
import com.anythink.basead.model.ClickRequest;
import com.anythink.basead.model.LoadError;
import com.anythink.basead.offer.OfferLoader;
import com.anythink.basead.offer.url.UrlParams;
import com.anythink.china.common.download.DownloadConfig;
import com.anythink.china.common.download.DownloadTask;
import com.anythink.core.common.entity.AdSetting;
import com.anythink.core.common.entity.Offer;
import com.anythink.core.common.entity.OfferAdSourceSetting;
import com.anythink.core.common.entity.OfferRequest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The base-ad library against a small server on 127.0.0.1: loads an offer, clicks it, reads its
 * URL and downloads a file. Run: mvn -q test -Dtest=BaseAdExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAdExample {
    /**
     * Each callback adds one line here; next() takes them in arrival order, so a step's result is
     * printed before the next step begins.
     */
    private final BlockingQueue<String> done = new LinkedBlockingQueue<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port; the next line reads the chosen port back to
        // build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Every URL in the offer points back at this server, so the resource, click and tracking
        // requests stay on the machine; expire_time is one hour (3,600,000 ms) ahead.
        byte[] offerJson = new JSONObject().put("id", "offer-1")
                .put("click_url", base + "/click?req={req_id}&=com.demo.app")
                .put("resource_url", base + "/banner.png").put("tracking_url", base + "/track")
                .put("expire_time", System.currentTimeMillis() + 3600_000).toString().getBytes();
        // Zero-filled; its length, 100,000, is the byte count the download step should report.
        byte[] file = new byte[100_000];
        server.createContext("/", ex -> {
            System.out.println("  server: " + ex.getRequestMethod() + " " + ex.getRequestURI());
            // Only the exact path /offer gets the JSON; getPath drops any query string before the
            // comparison.
            byte[] body = ex.getRequestURI().getPath().equals("/offer") ? offerJson : file;
            // The length fixes Content-Length and must be sent before the body is written.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The finally stops the server even when a step throws.
        try {
            OfferRequest request = new OfferRequest();
            request.placementId = "placement-1";
            request.offerId = "offer-1";
            request.requestId = "request-1";
            request.networkFirmId = "6";
            request.adSetting = new AdSetting(base + "/offer", null);
            request.adSourceSetting = new OfferAdSourceSetting(0, 1, 1, 0);

            // 1. Load the offer: requested from the server, then its resource
            OfferLoader.getInstance(app).load(request, new OfferLoader.Callback() {
                @Override
                public void onStart() {
                    System.out.println("load: started");
                }

                @Override
                public void onSuccess(Offer offer) {
                    done.add("loaded " + offer.getOfferId());
                }

                @Override
                public void onError(Offer offer, LoadError error) {
                    done.add("failed " + error.code + " " + error.message);
                }
            });
            // Blocks up to ten seconds and prints null if neither callback fired in time.
            System.out.println("load: " + next());
            Offer offer = OfferLoader.getInstance(app).getCachedOffer(request);

            // 2. Click it: no deep link, so its click URL opens
            ClickRequest click = new ClickRequest();
            click.requestId = request.requestId;
            new ClickHandler(app, request, offer).process(click, new ClickHandler.ClickListener() {
                @Override
                public void onStart() {
                    System.out.println("click: started");
                }

                @Override
                public void onResult(boolean success) {
                    done.add("opened " + success);
                }

                @Override
                public void onFinish() {
                }
            });
            // Robolectric records started activities instead of launching them; this reads the
            // data of the intent the click started.
            System.out.println("click: " + next() + ", activity for "
                    + shadowOf(app).getNextStartedActivity().getDataString());

            // 3. Read its URL
            System.out.println("url: extra " + UrlParams.a(request, offer, request.networkFirmId).extra
                    + ", query value " + UrlParams.getQueryValue(offer.getClickUrl()));

            // 4. Download a file
            DownloadConfig config = new DownloadConfig();
            // Not /offer, so the server returns the 100,000-byte body.
            config.url = base + "/app.apk";
            config.savePath = new File(app.getCacheDir(), "app.apk").getPath();
            // The empty braces make an anonymous subclass that overrides nothing.
            new DownloadTask(config) {
            }.start(new DownloadTask.Listener2() {
                @Override
                public void onStart(DownloadConfig config, long totalBytes) {
                    System.out.println("download: started, " + totalBytes + " bytes");
                }

                @Override
                public void onProgress(DownloadConfig config, long downloadedBytes, long totalBytes) {
                }

                @Override
                public void onSuccess(DownloadConfig config, long totalBytes, long readBytes, int retryCount) {
                    done.add("saved " + readBytes + " bytes to " + config.savePath);
                }

                @Override
                public void onFail(DownloadConfig config, String message) {
                    done.add("failed: " + message);
                }

                @Override
                public void onResume(DownloadConfig config, long downloadedBytes, long totalBytes) {
                }
            });
            System.out.println("download: " + next());
        } finally {
            // Delay 0: the server stops without waiting for open exchanges.
            server.stop(0);
        }
    }

    /**
     * poll returns null on timeout rather than throwing, so a stalled step prints null and the
     * test moves on.
     */
    private String next() throws InterruptedException {
        return done.poll(10, TimeUnit.SECONDS);
    }
}
