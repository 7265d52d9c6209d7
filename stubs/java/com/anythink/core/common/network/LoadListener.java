package com.anythink.core.common.network;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad network SDK's request listener: {@code a} receives the request's result.
 */
public interface LoadListener {
    void a(Object result);

    void onStart();

    void onFail(String msg, AdError error);

    void onCancel();
}
