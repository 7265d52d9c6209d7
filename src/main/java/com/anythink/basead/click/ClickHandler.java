/*
 * Carries out one click on an ad offer. It tries the offer's deep link first and then, depending
 * on the ad source click mode, opens the click URL through the external handler, a link, or by
 * launching an app package. Along the way it records tracking events and tells a listener when the
 * click starts, how it ended, and that it finished. A `processing` flag makes overlapping clicks
 * no-ops until `finish` or a successful deep link clears it. The work runs on the task manager,
 * and failure toasts are posted back to the main looper.
 */
package com.anythink.basead.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.anythink.basead.model.AdConfig;
import com.anythink.basead.model.ClickRequest;
import com.anythink.basead.model.ClickResult;
import com.anythink.basead.offer.url.UrlParams;
import com.anythink.core.common.entity.AdSlot;
import com.anythink.core.common.entity.AdSourceSetting;
import com.anythink.core.common.entity.DirectOffer;
import com.anythink.core.common.entity.Offer;
import com.anythink.core.common.entity.OfferAdSourceSetting;
import com.anythink.core.common.entity.OfferRequest;
import com.anythink.core.common.entity.ServerOffer;
import com.anythink.core.common.report.TrackingReporter;
import com.anythink.core.common.util.ResourceUtils;
import com.anythink.core.common.util.LinkUtils;
import com.anythink.core.common.util.task.TaskManager;

public final class ClickHandler {

    /**
     * The status in `process` mixes these with `STATE_ERROR`; the values 0, 1 and 2 are distinct,
     * so `finish` can tell none, opened and error apart.
     */
    public static final int RESULT_NONE = 0;
    public static final int RESULT_OPENED = 1;

    private final String TAG = this.getClass().getSimpleName();

    public static final int STATE_DEFAULT = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_SKIPPED = 4;
    private final int STATE_INIT = 0;
    private final int STATE_STARTED = 1;
    private final int STATE_ERROR = 2;
    private final int MAX_WAIT = 10;

    Context context;
    /**
     * Set by `process`; cleared only by `finish` or by a successful deep link, so every path out
     * of `process` must reach one of them.
     */
    boolean processing;
    boolean autoJump;
    boolean clicked;
    AdSlot offer;
    OfferRequest placement;

    /**
     * The application context is kept so the handler does not hold an activity.
     * `placement.adSourceSetting` must be non-null, because `process` calls `getClickMode` on it.
     */
    public ClickHandler(Context context, OfferRequest placement, AdSlot offer) {
        this.offer = offer;
        this.placement = placement;
        this.context = context.getApplicationContext();

        AdSourceSetting adSource = placement.adSourceSetting;
        autoJump = offer instanceof DirectOffer ?
                adSource instanceof OfferAdSourceSetting && ((OfferAdSourceSetting) adSource).getAutoJumpSwitch() == 1
                : offer instanceof ServerOffer && ((ServerOffer) offer).getAutoJumpSwitch() == 1;
    }

    /**
     * `listener.onStart` runs on the caller's thread before any work, so the listener must be
     * non-null here even though later calls check for null.
     */
    public final void process(final ClickRequest clickRequest, final ClickListener listener) {
        if (processing) {
            return;
        }
        // start
        listener.onStart();
        processing = true;
        clicked = false;
        TaskManager.getInstance().run(new Runnable() {
            @Override
            public final void run() {
                int status = RESULT_NONE;
                // deeplink
                if (handleDeepLink(clickRequest, listener)) {
                    return;
                }
                // Click mode 2 skips the URL and finishes with `RESULT_NONE`. In mode 1, a
                // successful open has already called `finish` inside `openAndTrack`, so returning
                // avoids a second finish. Example: mode 0 with an opened URL ends in `finish(1)`,
                // which gives `onResult(true)`; any failure gives status 2 and a toast.
                if (placement.adSourceSetting.getClickMode() != 2) {
                    if (openClickUrl(clickRequest, listener)) {
                        status = RESULT_OPENED;
                    } else {
                        status = STATE_ERROR;
                    }
                    if (status == RESULT_OPENED && placement.adSourceSetting.getClickMode() == 1)
                        return;
                }
                finish(status, clickRequest, listener);
            }
        });
    }

    private boolean handleDeepLink(ClickRequest clickRequest, ClickListener listener) {

        // A fresh result is made on every click. Its extra comes from the config cached by an
        // earlier `openClickUrl` for the same ad source and offer, or is empty when nothing is
        // cached.
        clickRequest.clickResult = new ClickResult();

        AdConfig cachedSetting = loadCachedSetting();
        clickRequest.clickResult.extra = cachedSetting != null ? cachedSetting.extra : "";

        if (!TextUtils.isEmpty(offer.getDeepLink())) {
            // Every `{req_id}` placeholder is replaced by the placement's request id, or by an
            // empty string when there is none.
            String deeplink = offer.getDeepLink().
                    replaceAll("\\{req_id\\}",
                            placement.requestId != null ? placement.requestId : ""
                    );
            // On success: mark the deep link as opened, send type 9 tracking, report outcome 1,
            // clear `processing` and notify the listener. On failure: report outcome 0 and fall
            // through to the click URL.
            if (DeepLinkHelper.openDeepLink(context, deeplink, false)) {
                if (clickRequest.clickStatus != null) {
                    clickRequest.clickStatus.deepLinkOpened = true;
                }
                AdClickHelper.dispatchClickAction(AdClickHelper.TYPE_9, offer, clickRequest);
                TrackingReporter.reportDeepLink(placement.placementId, offer.getOfferId(),
                        offer.getAdSourceId(), deeplink,
                        "", 1);

                processing = false;
                if (listener != null) {
                    listener.onFinish();
                    listener.onResult(true);
                }

                return true;
            } else {
                TrackingReporter.reportDeepLink(placement.placementId, offer.getOfferId(),
                        offer.getAdSourceId(), deeplink,
                        "", 0);
            }
        }
        return false;
    }

    private void cacheSetting(AdConfig config) {
        AdConfigCache.getInstance().put(offer.getAdSourceId(), offer.getOfferId(), config);
    }

    private AdConfig loadCachedSetting() {
        return AdConfigCache.getInstance().get(offer.getAdSourceId(), offer.getOfferId());
    }

    private void openUrl(String url) {
        // An empty URL goes straight to `LinkUtils`. Otherwise the external handler gets the first
        // chance, and `LinkUtils` runs only when the handler reports that it did not take the
        // click.
        if (TextUtils.isEmpty(url) || !AdClickHelper.handleOfferClick(context, placement, offer, loadCachedSetting(), url)) {
            LinkUtils.openUrl(context, url);
        }
    }

    private static boolean launchApp(Context context, String packageName) {
        try {
            Intent in = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (in != null) {
                // A new-task flag is needed because the stored context is the application context,
                // not an activity.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isDirectType() {
        // A link type or jump type of 42 means the click launches the offer's package instead of
        // opening the URL.
        if (offer.getLinkType() == 42
                || (offer instanceof Offer
                && ((Offer) offer).getJumpType() == 42
        )) {
            return true;
        }
        return false;
    }

    public interface ClickListener {
        void onStart();

        void onResult(boolean success);

        void onFinish();
    }

    public final void markClicked() {
        clicked = true;
    }

    private boolean openClickUrl(ClickRequest clickRequest, ClickListener listener) {
        // An empty or null URL returns false, which leads to the "empty" toast. The config is
        // cached before opening so that `openUrl` and later clicks can read its extra. Any
        // throwable, including the `ActivityNotFoundException` from `openAndTrack`, gives false.
        String url = fillRequestId(offer.getClickUrl());
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        cacheSetting(UrlParams.a(placement, offer, placement.networkFirmId));
        try {
            openAndTrack(url, AdClickHelper.TYPE_8, clickRequest, listener);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private void finish(int status, ClickRequest clickRequest, ClickListener listener) {
        processing = false;
        if (status == STATE_ERROR) {
            // Toasts need a looper thread, and `finish` runs on a task-manager thread, so the
            // notice is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new FailureNotice(this));
        }
        if (listener != null) {
            listener.onFinish();
            // `onResult` is true only for `RESULT_OPENED`; both none and error report false.
            listener.onResult(status == RESULT_OPENED);
        }
    }

    private void openAndTrack(String url, int notificationType, ClickRequest clickRequest, ClickListener listener) {
        // Tracking is sent only after the open succeeds; a failed app launch throws and skips it.
        if (!isDirectType()) {
            openUrl(url);
        } else if (!launchApp(context, offer.getPackageName())) {
            throw new ActivityNotFoundException("No launch intent for " + offer.getPackageName());
        }
        AdClickHelper.dispatchClickAction(notificationType, offer, clickRequest);
        if (placement.adSourceSetting.getClickMode() == 1) {
            finish(RESULT_OPENED, clickRequest, listener);
        }
    }

    private String fillRequestId(String str) {
        // Null passes through, so the caller's empty check also covers a missing click URL.
        return str == null ? null : str.replaceAll("\\{req_id\\}", placement.requestId != null ? placement.requestId : "");
    }

    /**
     * Tells the user that the click opened nothing: its URL is empty, or it failed.
     */
    static final class FailureNotice implements Runnable {
        final ClickHandler handler;

        FailureNotice(ClickHandler handler) {
            this.handler = handler;
        }

        @Override
        public final void run() {
            try {
                // Re-reads the raw click URL: an empty one shows the "empty" message, and anything
                // else shows the "fail" message. Any throwable from the resource lookup or the
                // toast is swallowed.
                if (TextUtils.isEmpty(handler.offer.getClickUrl())) {
                    Toast.makeText(handler.context, ResourceUtils.getResId(handler.context, "basead_click_empty", "string"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(handler.context, ResourceUtils.getResId(handler.context, "basead_click_fail", "string"), Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable e) {
            }
        }
    }
}
