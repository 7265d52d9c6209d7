/*
 * Robolectric tests of the ad click path. One group runs ClickHandler.process on offers that have
 * a deep link, a click URL, or neither. The other checks the static rules in AdClickHelper. Every
 * URL points at BaseAdFixture's local server, so the pages that were opened and the tracking calls
 * show up in fx.hits. The ClickListener callbacks arrive in fx.events as "start", "finish" and the
 * boolean result. The fixture's server is stopped after each test.
 */
package com.anythink.basead;

import static com.anythink.basead.click.AdClickHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.anythink.basead.click.ClickHandler;
import com.anythink.basead.model.AdConfig;
import com.anythink.basead.model.ClickRequest;
import com.anythink.core.common.entity.AdSourceSetting;
import com.anythink.core.common.entity.CachedOffer;
import com.anythink.core.common.entity.OfferAdSourceSetting;
import com.anythink.core.common.entity.ServerOffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdClickTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BaseAdFixture fx = new BaseAdFixture();

    @After
    public void tearDown() {
        fx.close();
    }

    /**
     * Registers an activity for VIEW intents with the "demo" scheme, so the first offer's deep
     * link resolves. The {req_id} in that link becomes r1, and the open is tracked as type 9, with
     * the request's id and extra in the query.
     */
    @Test
    public void processOpensTheDeepLinkElseTheClickUrlElseNotices() throws Exception {
        ComponentName activity = new ComponentName(app, "com.demo.DeepLinkActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("demo");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);

        assertEquals("start finish true", click(offer("demo://open?r={req_id}"), 0));
        assertEquals("demo://open?r=r1", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("/track?type=9&req_id=r1&extra=x", fx.hits(1));

        // Click mode 1: the opened click URL finishes the click at once
        assertEquals("start finish true", click(offer("other://open"), 1));
        assertEquals(fx.url("/click?r=r1"), shadowOf(app).getNextStartedActivity().getDataString());
        String hits = fx.hits(2);
        assertTrue(hits, hits.contains("/notice") && hits.contains("/track?type=8&req_id=r1&extra=x"));
        // its deep link did not open, and is reported so
        List<ShadowLog.LogItem> deepLinks = ShadowLog.getLogsForTag("TrackingReporter");
        // The deep link that failed is logged under the TrackingReporter tag; the line ends with
        // its URL and result=0.
        assertTrue(deepLinks.get(deepLinks.size() - 1).msg.endsWith("url=other://open msg= result=0"));

        // No click URL: the click fails with a notice
        assertEquals("start finish false", click(new ServerOffer(new JSONObject().put("id", "o2")), 0));
        // Idling the main looper runs the work posted to it, including the toast, before the
        // toast's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广告链接为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adClickHelperRules() throws Exception {
        // As the asserts below show, the second constructor argument enables click types such as
        // TYPE_1, and the third enables deep-link types such as TYPE_9. TYPE_6 matches neither
        // setting, and a plain AdSourceSetting matches nothing.
        OfferAdSourceSetting clicks = new OfferAdSourceSetting(0, 1, 0, 0);
        OfferAdSourceSetting deepLinks = new OfferAdSourceSetting(0, 0, 1, 0);
        assertTrue(isTypeMatched(TYPE_1, clicks));
        assertFalse(isTypeMatched(TYPE_1, deepLinks));
        assertTrue(isTypeMatched(TYPE_9, deepLinks));
        assertFalse(isTypeMatched(TYPE_9, clicks));
        assertFalse(isTypeMatched(TYPE_6, clicks));
        assertFalse(isTypeMatched(TYPE_1, new AdSourceSetting(0)));
        assertTrue(isPackageInstalled(app, app.getPackageName()));
        assertFalse(isPackageInstalled(app, "com.demo.absent"));

        CachedOffer offer = new CachedOffer(new JSONObject().put("id", "o3").put("tracking_url", fx.url("/track")));
        AdConfig config = new AdConfig();
        config.extra = "e";
        assertFalse(handleOfferClick(app, fx.request("o3", 0), offer, config, "demo://x"));

        // A cached offer's event goes to its tracking URL
        dispatchClickAction(TYPE_3, offer, clickRequest());
        // The extra in the query comes from the ClickRequest's extraInfo, "x", not from the
        // config's "e".
        assertEquals("/track?type=3&req_id=r1&extra=x", fx.hits(1));
    }

    /**
     * Runs one click with the fixture as listener and returns its three events, "start finish
     * <result>", each waited for up to 5 s.
     */
    private String click(ServerOffer offer, int clickMode) throws InterruptedException {
        new ClickHandler(app, fx.request("o1", clickMode), offer).process(clickRequest(), fx);
        return fx.events(3);
    }

    /**
     * The click URL keeps its {req_id} placeholder, which the click handler replaces; the tracking
     * and notice URLs are plain paths on the fixture server.
     */
    private ServerOffer offer(String deepLink) throws Exception {
        return new ServerOffer(new JSONObject().put("id", "o1").put("deep_link", deepLink)
                .put("click_url", fx.url("/click?r={req_id}")).put("tracking_url", fx.url("/track"))
                .put("notice_url", fx.url("/notice")));
    }

    private static ClickRequest clickRequest() {
        ClickRequest clickRequest = new ClickRequest();
        clickRequest.requestId = "r1";
        clickRequest.extraInfo = "x";
        return clickRequest;
    }
}
