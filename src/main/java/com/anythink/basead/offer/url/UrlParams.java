package com.anythink.basead.offer.url;

import android.net.Uri;

import com.anythink.basead.model.AdConfig;
import com.anythink.core.common.entity.AdSlot;
import com.anythink.core.common.entity.OfferRequest;

public final class UrlParams {

    /**
     * 广告信息构建AdConfig.
     */
    public native static AdConfig a(OfferRequest request, AdSlot adSlot, String networkFirmId);

    //获取url中信息
    public static String getQueryValue(String url) {
        try {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter("");
        } catch (Throwable e) {
            return null;
        }
    }

}
