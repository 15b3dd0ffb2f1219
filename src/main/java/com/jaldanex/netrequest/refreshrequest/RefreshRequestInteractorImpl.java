/*
 * Adapts params strings to a private RequestInteractorImpl for the refresh presenter. The cache
 * and network calls both parse the string with changePostDataToMap, so they build the same request
 * and cache key. Cancels go to the same inner instance, which holds the marks that cache reads are
 * checked against. Nothing here sets a delivered tag, so results carry null.
 */
package com.jaldanex.netrequest.refreshrequest;

import com.jaldanex.netrequest.OnCacheRequestFinishListener;
import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.netrequest.commrequest.RequestInteractorImpl;
import com.jaldanex.volleybox.NetResultFactory;
import com.jaldanex.volleybox.VolleyUtils;

/**
 * Network results replace the cached page, so the next first load can show it from the cache.
 */
public class RefreshRequestInteractorImpl implements RefreshRequestInteractor {

    private final RequestInteractorImpl mInteractor = new RequestInteractorImpl();

    @Override
    public void requestCache(String url, String paramsStr, String requestTag, NetResultFactory netResultFactory,
                             OnCacheRequestFinishListener onCacheRequestFinishListener) {
        mInteractor.cacheRequest(url, VolleyUtils.changePostDataToMap(paramsStr), requestTag, netResultFactory,
                onCacheRequestFinishListener);
    }

    @Override
    public void requestNet(String url, String paramsStr, String requestTag, NetResultFactory netResultFactory,
                           OnNetRequestFinishListener onNetRequestFinishListener) {
        // true lets Volley store this response for later requestCache calls with the same url and
        // params.
        mInteractor.netRequest(url, VolleyUtils.changePostDataToMap(paramsStr), requestTag, netResultFactory,
                true, onNetRequestFinishListener);
    }

    @Override
    public void cancelCacheRequest(String requestTag) {
        mInteractor.cancelCacheRequest(requestTag);
    }

    @Override
    public void cancelNetRequest(String requestTag) {
        mInteractor.cancelNetRequest(requestTag);
    }
}
