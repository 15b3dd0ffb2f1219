package com.jaldanex.netrequest.commrequest;

import com.jaldanex.netrequest.OnCacheRequestFinishListener;
import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.volleybox.NetResultFactory;

import java.util.Map;

/**
 * Sends the requests of the presenters: from the cache of the request queue or from the network,
 * each cancelled by its requestTag.
 */
public interface RequestInteractor {

    void cacheRequest(String url, Map<String, String> params, String requestTag, NetResultFactory netResultFactory,
                      OnCacheRequestFinishListener onCacheRequestFinishListener);

    /**
     * @param inMemoryCache whether the network result also replaces the cached one
     */
    void netRequest(String url, Map<String, String> params, String requestTag, NetResultFactory netResultFactory,
                    boolean inMemoryCache, OnNetRequestFinishListener onNetRequestFinishListener);

    void cancelCacheRequest(String requestTag);

    void cancelNetRequest(String requestTag);
}
