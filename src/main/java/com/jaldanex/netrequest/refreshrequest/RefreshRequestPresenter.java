package com.jaldanex.netrequest.refreshrequest;

import com.jaldanex.volleybox.NetResultFactory;

public interface RefreshRequestPresenter {
    /**
     * 第一次加载数据的方法
     *
     * @param fromCache
     * @param url
     * @param params
     * @param requestTag
     * @param netResultFactory
     */
    void firstLoadData(boolean fromCache,
                       String url, String params, String requestTag, NetResultFactory netResultFactory);

    void doRefresh(String url, String params, String requestTag, NetResultFactory netResultFactory);

    /**
     * One cancel covers the request tag, unlike the interactor's separate cancelCacheRequest and
     * cancelNetRequest.
     */
    void cancelRequest(String requestTag);
}
