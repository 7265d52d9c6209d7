/*
 * Robolectric tests of OfferLoader's offer cache and of the UrlParams helpers. serveOffer puts an
 * offer's JSON at /offer, with /res as its resource and a given expiry time. Each load uses fx as
 * its callback, so the results can be read from fx.events and the server requests from fx.hits.
 */
package com.anythink.basead;

import static org.junit.Assert.*;

import com.anythink.basead.offer.OfferLoader;
import com.anythink.basead.offer.url.UrlParams;
import com.anythink.core.common.entity.CachedOffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAdOfferTest {
    private final BaseAdFixture fx = new BaseAdFixture();

    @After
    public void tearDown() {
        fx.close();
    }

    @Test
    public void loadsOnceAndServesTheCacheUntilExpired() throws Exception {
        // OfferLoader is obtained through getInstance, so its cache lasts across all the loads in
        // this test.
        OfferLoader loader = OfferLoader.getInstance(RuntimeEnvironment.getApplication());
        fx.bodies.put("/res", new byte[]{1});
        serveOffer("o1", System.currentTimeMillis() + 60_000);
        loader.load(fx.request("o1", 0), fx);
        loader.load(fx.request("o1", 0), fx);
        // The second load is answered first, with error 20005, while the first load completes with
        // start and success. The server sees /offer once, then /res.
        assertEquals("error 20005 start success o1", fx.events(3));
        assertEquals("/offer /res", fx.hits(2));
        assertEquals("o1", loader.getCachedOffer(fx.request("o1", 0)).getOfferId());

        // A cached offer still valid is not requested again, only its resource
        loader.load(fx.request("o1", 0), fx);
        // The cached offer that has not expired produces only a /res request.
        assertEquals("start success o1", fx.events(2));
        assertEquals("/res", fx.hits(1));

        // Once expired, it is requested again (and fails here); the failure unlocks it
        serveOffer("o2", System.currentTimeMillis() - 1);
        loader.load(fx.request("o2", 0), fx);
        // An offer whose expiry is already past still loads on this first request for o2, and the
        // load succeeds.
        assertEquals("start success o2", fx.events(2));
        fx.bodies.remove("/offer");
        loader.load(fx.request("o2", 0), fx);
        // With /offer removed the server answers 404, and the load fails with 30001. A repeated
        // load fails the same way, not with 20005.
        assertEquals("error 30001", fx.events(1));
        loader.load(fx.request("o2", 0), fx);
        assertEquals("error 30001", fx.events(1));
    }

    @Test
    public void urlParamsBuildTheClickExtra() throws Exception {
        CachedOffer offer = new CachedOffer(new JSONObject().put("id", "o3"));
        // The network firm id is written into the extra as the string "6", after the placement,
        // offer and request ids.
        assertEquals("{\"placement_id\":\"p1\",\"offer_id\":\"o3\",\"request_id\":\"r1\",\"network_firm_id\":\"6\"}",
                UrlParams.a(fx.request("o3", 0), offer, "6").extra);
        // Returns the value of a parameter with an empty name; a query without one gives null.
        assertEquals("com.demo.app", UrlParams.getQueryValue("http://127.0.0.1/c?=com.demo.app"));
        assertNull(UrlParams.getQueryValue("http://127.0.0.1/c?id=1"));
    }

    private void serveOffer(String id, long expireTime) throws Exception {
        fx.bodies.put("/offer", new JSONObject().put("id", id).put("resource_url", fx.url("/res"))
                .put("expire_time", expireTime).toString().getBytes());
    }
}
