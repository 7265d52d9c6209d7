/*
 * Stores each query id the SDK delivers into the static QueryIdHelper.queryId, overwriting the
 * previous one. AdRequestListener copies it into the report template when it builds it.
 */
package com.peldevik.sdk.device;

import cn.shuzilm.core.Listener;

import com.peldevik.sdk.utils.LogUtil;

/**
 * 获取日志唯一标识queryId
 */
public final class QueryIdListener implements Listener {

    private final QueryIdHelper queryIdHelper;

    public QueryIdListener(QueryIdHelper queryIdHelper) {
        this.queryIdHelper = queryIdHelper;
    }

    @Override
    public final void handler(String s) {
        LogUtil.i("getQueryId:" + s);
        QueryIdHelper.queryId = s;
    }
}
