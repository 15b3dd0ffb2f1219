/*
 * Interactor with separate cache and network steps; each takes string parameters and a
 * NetResultFactory and reports through its own listener type.
 */
package com.jaldanex.netrequest.refreshrequest;

import com.jaldanex.netrequest.OnCacheRequestFinishListener;
import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.volleybox.NetResultFactory;

public interface RefreshRequestInteractor {
    void requestCache(String url, String paramsStr, String requestTag, NetResultFactory netResultFactory, OnCacheRequestFinishListener onCacheRequestFinishListener);

    void requestNet(String url, String paramsStr, String requestTag, NetResultFactory netResultFactory, OnNetRequestFinishListener onNetRequestFinishListener);

    /**
     * Cache and network requests are cancelled separately, both keyed by requestTag.
     */
    void cancelCacheRequest(String requestTag);

    void cancelNetRequest(String requestTag);
}
