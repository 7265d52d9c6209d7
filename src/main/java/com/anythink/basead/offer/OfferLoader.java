/*
 * Loads an ad offer for an OfferRequest in two stages: first the offer data, then its resources
 * through ResourceLoader. load first tries the copy persisted in prefs by getCachedOffer. If that
 * is missing or expired, it runs an AdRequestTask, and onRequested parses, persists and caches the
 * JSON result. Both routes end in loadResources, which reports the outcome to the Callback. A
 * per-key flag in loadingStates is set by load and cleared when the request fails or is cancelled,
 * when parsing fails, or when resource loading ends; while it is set, a second load of the same
 * key is rejected.
 */
package com.anythink.basead.offer;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.basead.click.ResourceLoader;
import com.anythink.basead.click.resource.callback.ResourceCallback;
import com.anythink.basead.model.ErrorFactory;
import com.anythink.basead.model.LoadError;
import com.anythink.basead.offer.cache.OfferCache;
import com.anythink.basead.offer.cache.ResourceManager;
import com.anythink.basead.request.AdRequestTask;
import com.anythink.core.api.AdError;
import com.anythink.core.common.base.Constants;
import com.anythink.core.common.entity.Offer;
import com.anythink.core.common.entity.OfferRequest;
import com.anythink.core.common.network.LoadListener;
import com.anythink.core.common.utils.PrefsUtil;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Offer data load
 * 加载offer数据
 */
public final class OfferLoader {

    /**
     * Application context, so the long-lived singleton holds no Activity or Service reference.
     */
    private Context context;

    /**
     * Created lazily by the synchronized getInstance; the context of the first call is the one
     * kept, and later context arguments are ignored.
     */
    private static OfferLoader instance;

    /**
     * An offer can be loaded only once at the same time
     */
    ConcurrentHashMap<String, Boolean> loadingStates;


    private OfferLoader(Context context) {
        this.context = context.getApplicationContext();
        loadingStates = new ConcurrentHashMap<>(3);
    }

    public synchronized static OfferLoader getInstance(Context context) {
        if (instance == null) {
            instance = new OfferLoader(context);
        }
        return instance;
    }

    /**
     * 加载offer数据
     */
    public void load(final OfferRequest request, final Callback callback) {
        //使用同一个id的offer在同一个时间只能加载一次
        String key = OfferKeys.getInstance().getKey(request);
        // Entries are never removed, only set to false when a load ends, so the value must be
        // checked as well as presence; a key already true gets error 20005 and no new request.
        if (loadingStates.containsKey(key) && loadingStates.get(key)) {
            callback.onError(null, ErrorFactory.create("20005", "Offer data is loading."));
            return;
        }

        // Marks the key busy before any cache or network work; each path below must eventually put
        // false back, or the key stays blocked.
        loadingStates.put(key, true);

        Offer offer = null;

        try {
            // Any exception while reading the persisted offer is swallowed and treated as no
            // cache, which falls through to a network request.
            offer = getCachedOffer(request);
        } catch (Throwable e) {
        }

        //从缓存取出的offer可用
        if (offer != null && !offer.isExpired()) {
            // onStart is reported before resources load; the loading flag stays true until
            // loadResources finishes.
            callback.onStart();
            //接下去只加载资源
            loadResources(offer, request, callback);
            return;

        }

        //广告请求转发开关
        int requestForward = 0;
        //素材加载转发开关
        int dlForward = 0;
        //存放储存路径的数组
        String[] savePathArr = null;

        // Element 0 of the split config is the request-forward switch and element 1 the
        // download-forward switch; if parsing throws, switches not yet parsed stay 0, so a bad
        // first element leaves both at 0 while a bad second one keeps the first.
        if (!TextUtils.isEmpty(request.adSetting.getForwardConfig())) {
            try {
                String forwardStr = request.adSetting.getForwardConfig();
                String[] arr = forwardStr.split("");
                //取出两个数字,分别对应请求转发和素材加载转发的开关
                requestForward = Integer.parseInt(arr[0]);
                dlForward = Integer.parseInt(arr[1]);
            } catch (Throwable e) {
            }
        }

        // Save paths come from ResourceManager under an id built from the placement and offer ids,
        // and go to AdRequestTask together with both switches.
        String id = ResourceManager.buildResourceId(request.placementId, request.offerId);
        savePathArr = ResourceManager.getInstance().getSavePaths(context, id);

        AdRequestTask adRequestTask = new AdRequestTask(request, requestForward, dlForward, savePathArr);
        // The listener's a hands the raw result to onRequested, while onFail and onCancel clear
        // the loading flag and report error 30001 with no offer.
        adRequestTask.start(0, new LoadListener() {

            @Override
            public void a(Object result) {
                onRequested(request, result, callback);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String msg, AdError error) {
                loadingStates.put(OfferKeys.getInstance().getKey(request), false);
                if (callback != null) {
                    callback.onError(null, ErrorFactory.create("30001", msg));
                }
            }

            @Override
            public void onCancel() {
                loadingStates.put(OfferKeys.getInstance().getKey(request), false);
                if (callback != null) {
                    callback.onError(null, ErrorFactory.create("30001", "Cancel Request."));
                }
            }
        });

        return;

    }

    /**
     * 从服务器加载数据
     */
    private void fetch(final OfferRequest request, final Callback callback) {
        // Same flow as load, but without checking or setting the loading flag first, so it never
        // rejects a request for a busy key; its listeners still clear the flag on failure, and it
        // null-checks callback before onStart.
        Offer offer = null;

        try {
            offer = getCachedOffer(request);
        } catch (Throwable e) {
        }

        //从缓存取出的offer可用
        if (offer != null && !offer.isExpired()) {
            if (callback != null) {
                callback.onStart();
            }
            //接下去只加载资源
            loadResources(offer, request, callback);
            return;

        }

        //广告请求转发开关
        int requestForward = 0;
        //素材加载转发开关
        int dlForward = 0;
        //存放储存路径的数组
        String[] savePathArr = null;

        if (!TextUtils.isEmpty(request.adSetting.getForwardConfig())) {
            try {
                String forwardStr = request.adSetting.getForwardConfig();
                String[] arr = forwardStr.split("");
                //取出两个数字,分别对应请求转发和素材加载转发的开关
                requestForward = Integer.parseInt(arr[0]);
                dlForward = Integer.parseInt(arr[1]);
            } catch (Throwable e) {
            }
        }

        String id = ResourceManager.buildResourceId(request.placementId, request.offerId);
        savePathArr = ResourceManager.getInstance().getSavePaths(context, id);

        AdRequestTask adRequestTask = new AdRequestTask(request, requestForward, dlForward, savePathArr);
        adRequestTask.start(0, new LoadListener() {

            @Override
            public void a(Object result) {
                onRequested(request, result, callback);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String msg, AdError error) {
                loadingStates.put(OfferKeys.getInstance().getKey(request), false);
                if (callback != null) {
                    callback.onError(null, ErrorFactory.create("30001", msg));
                }
            }

            @Override
            public void onCancel() {
                loadingStates.put(OfferKeys.getInstance().getKey(request), false);
                if (callback != null) {
                    callback.onError(null, ErrorFactory.create("30001", "Cancel Request."));
                }
            }
        });
        return;
    }

    /**
     * The requested offer: parsed, cached, then its resources loaded
     */
    private void onRequested(OfferRequest request, Object result, Callback callback) {
        String key = OfferKeys.getInstance().getKey(request);
        Offer offer;
        // A result that is not a JSONObject, or that OfferParser rejects, lands in the catch: the
        // flag is cleared and error 30001 carries the exception message.
        try {
            JSONObject json = (JSONObject) result;
            offer = OfferParser.parse(request, json);
            // Written only after a successful parse, so a payload that fails here is not stored;
            // the key is the same OfferKeys key used for the loading flag.
            PrefsUtil.putString(context, Constants.KEY_CACHE_OFFER, key, json.toString());
        } catch (Throwable e) {
            loadingStates.put(key, false);
            if (callback != null) {
                callback.onError(null, ErrorFactory.create("30001", "Offer parse failed: " + e.getMessage()));
            }
            return;
        }
        // Also cached in memory, then onStart and resource loading follow as on the cached path.
        OfferCache.put(request, offer);
        if (callback != null) {
            callback.onStart();
        }
        loadResources(offer, request, callback);
    }

    /**
     * 加载资源文件
     */
    private void loadResources(final Offer offer, final OfferRequest request, final Callback callback) {
        ResourceLoader.getInstance().load(request.placementId, offer, request.adSetting, new ResourceCallback() {
            @Override
            public void onLoaded() {
                // The flag is cleared before the callback runs, so a callback that calls load
                // again for the same key is not rejected with 20005.
                loadingStates.put(OfferKeys.getInstance().getKey(request), false);
                if (callback != null) {
                    callback.onSuccess(offer);
                }
            }

            @Override
            public void onFailed(LoadError error) {
                loadingStates.put(OfferKeys.getInstance().getKey(request), false);
                if (callback != null) {
                    // Unlike request failures, a resource failure passes the parsed offer along
                    // with the error.
                    callback.onError(offer, error);
                }
            }
        });

    }

    /**
     * 获取缓存数据
     *
     * @return 缓存中的offer,没有时返回null
     */
    public Offer getCachedOffer(OfferRequest request) {
        // Reads the JSON stored by onRequested under the request's key; an absent or empty entry
        // gives null.
        String key = OfferKeys.getInstance().getKey(request);
        String content = PrefsUtil.getString(context, Constants.KEY_CACHE_OFFER, key, "");
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        Offer offer = null;
        // A parse failure is swallowed and gives null; expiry is not checked here, so callers test
        // isExpired themselves.
        try {
            offer = OfferParser.parse(request, new JSONObject(content));
        } catch (Throwable t) {
        }

        if (offer != null) {
            // Each successful read refreshes the in-memory OfferCache copy as well.
            OfferCache.put(request, offer);
        }

        return offer;
    }

    /**
     * onStart comes only once offer data is in hand, right before resources load, and then
     * onSuccess or onError follows; onError gets a null offer when a load is in flight or the data
     * could not be obtained, and the offer when its resources failed.
     */
    public interface Callback {
        void onStart();

        void onSuccess(Offer offer);

        void onError(Offer offer, LoadError error);
    }

}
