/*
 * Static helpers for the click path of base ads. They hand a click to an optional external handler
 * held by the SDK manager and send click tracking events off the main thread. They also decide
 * whether an event type is enabled by the ad source switches and test whether an app package is
 * installed. Tracking for server offers goes out as network requests; tracking for cached offers
 * goes to a local tracker.
 */
package com.anythink.basead.click;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.basead.model.AdConfig;
import com.anythink.basead.model.ClickRequest;
import com.anythink.basead.tracking.NoticeTrackingRequest;
import com.anythink.basead.tracking.OfferTrackingRequest;
import com.anythink.core.api.IExHandler;
import com.anythink.core.common.base.SdkManager;
import com.anythink.core.common.entity.AdSlot;
import com.anythink.core.common.entity.AdSourceSetting;
import com.anythink.core.common.entity.CachedOffer;
import com.anythink.core.common.entity.DirectOffer;
import com.anythink.core.common.entity.OfferAdSourceSetting;
import com.anythink.core.common.entity.OfferRequest;
import com.anythink.core.common.entity.ServerOffer;
import com.anythink.core.common.util.task.TaskManager;

public final class AdClickHelper {

    /**
     * Event type codes passed to tracking. In this file, types 1–5 and 8 are gated by the click
     * event switch, type 9 by the deep-link switch, and type 8 also fires the offer's notice URL.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int TYPE_17 = 17;
    public static final int TYPE_18 = 18;
    public static final int TYPE_19 = 19;
    public static final int TYPE_20 = 20;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;
    public static final int TYPE_23 = 23;
    public static final int TYPE_24 = 24;
    public static final int TYPE_25 = 25;
    public static final int TYPE_26 = 26;
    public static final int TYPE_27 = 27;
    public static final int TYPE_28 = 28;
    public static final int TYPE_29 = 29;
    public static final int TYPE_30 = 30;
    public static final int TYPE_31 = 31;
    public static final int TYPE_32 = 32;
    public static final int TYPE_33 = 33;
    public static final int TYPE_34 = 34;

    /**
     * Returns true only when an external handler is registered and the call to it does not throw.
     * On false the caller must open the link itself, as `ClickHandler.openUrl` does. The extra
     * string comes from the config, or is empty when the config or its extra is missing.
     */
    public static boolean handleOfferClick(Context context, OfferRequest placement, AdSlot offer, AdConfig adConfig, String deeplink) {
        try {
            IExHandler iExHandler = SdkManager.getInstance().getExHandler();
            String extra = adConfig != null && !TextUtils.isEmpty(adConfig.extra) ? adConfig.extra : "";
            if (iExHandler != null) {
                // Whether and when this callback runs is up to the handler. When it does run, it
                // refreshes the offer store and saves the offer, but only for cached offers.
                iExHandler.handleOfferClick(context, placement, offer, deeplink, extra, new Runnable() {
                    @Override
                    public final void run() {
                        if (offer instanceof CachedOffer) {
                            OfferStore.getInstance(context.getApplicationContext()).refresh();
                            OfferStore.getInstance(context.getApplicationContext()).save(offer.getOfferId(), offer);
                        }
                    }
                });
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Builds the tracking work once, then runs it either in place or on the task manager, so
     * callers never block the main thread with network tracking.
     */
    public static void dispatchClickAction(final int type, final AdSlot offer, @NonNull final ClickRequest clickRequest) {
        Runnable action = new Runnable() {
            @Override
            public final void run() {
                if (offer instanceof ServerOffer) {
                    ServerOffer serverOffer = (ServerOffer) offer;

                    // Only click events (type 8) also send the offer's notice URL, before the
                    // general offer tracking request.
                    if (type == TYPE_8) {
                        new NoticeTrackingRequest(serverOffer.getNoticeUrl(), clickRequest.requestId).start(0, null);
                    }

                    OfferTrackingRequest trackingRequest = new OfferTrackingRequest(type, serverOffer, clickRequest.requestId);

                    trackingRequest.setExtraInfo(clickRequest.extraInfo);

                    trackingRequest.start(0, null);

                } else {
                    // Every offer that is not a `ServerOffer` is cast to `CachedOffer`, so callers
                    // must pass one of these two types or the cast throws inside the task.
                    OfferEventTracker.track(type, (CachedOffer) offer, clickRequest);
                }
            }
        };
        // Off the main thread the work runs in place; on it, the task manager takes it over
        if (Looper.getMainLooper() != Looper.myLooper()) {
            action.run();
        } else {
            TaskManager.getInstance().run(action);
        }
    }

    /**
     * Example: type 9 with a deep-link switch of 1 gives true; type 6 gives false whatever the
     * switches are. A non-offer ad source always gives false.
     */
    public static boolean isTypeMatched(int type, AdSourceSetting adSource) {
        switch (type) {
            case AdClickHelper.TYPE_1:
            case AdClickHelper.TYPE_2:
            case AdClickHelper.TYPE_3:
            case AdClickHelper.TYPE_4:
            case AdClickHelper.TYPE_5:
            case AdClickHelper.TYPE_8:
                return adSource instanceof OfferAdSourceSetting && ((OfferAdSourceSetting) adSource).getClickEventSwitch() == 1;

            case AdClickHelper.TYPE_9:
                return adSource instanceof OfferAdSourceSetting && ((OfferAdSourceSetting) adSource).getDeepLinkEventSwitch() == 1;

            default:
                return false;
        }
    }

    /**
     * Direct offers read the auto-jump switch from the ad source setting, server offers read it
     * from the offer itself, and all other offers give false; this is the same rule the
     * `ClickHandler` constructor applies.
     */
    private static boolean isOfferMatched(AdSlot offer, AdSourceSetting adSource) {
        if (offer instanceof DirectOffer) {
            return adSource instanceof OfferAdSourceSetting && ((OfferAdSourceSetting) adSource).getAutoJumpSwitch() == 1;
        } else {
            if (offer instanceof ServerOffer) {
                return ((ServerOffer) offer).getAutoJumpSwitch() == 1;
            }
        }
        return false;
    }

    /**
     * A null context or an empty package name returns false without querying the package manager.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        boolean result = false;

        if (context == null || TextUtils.isEmpty(packageName)) {
            return result;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            // Throws when the package is not installed; the catch below turns that, or any other
            // failure, into false.
            packageManager.getApplicationInfo(packageName, 0);
            result = true;

        } catch (Throwable e) {
            result = false;
        }
        return result;
    }
}
