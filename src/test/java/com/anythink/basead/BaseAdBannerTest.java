package com.anythink.basead;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.anythink.banner.api.ATBannerView;
import com.anythink.banner.loader.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAdBannerTest {
    @Test
    public void loadBannerLoadsAPlacementAndFailsWithoutOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (BaseAdFixture fx = new BaseAdFixture()) {
            BannerAdapter.getInstance(app, "b1").loadBanner(app, new ATBannerView(app), true, fx);
            BannerAdapter.getInstance(app, "").loadBanner(app, new ATBannerView(app), false, fx);
            assertEquals("loaded true failed false 4001", fx.events(2));
        }
    }
}
