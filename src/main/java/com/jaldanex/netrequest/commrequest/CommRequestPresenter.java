package com.jaldanex.netrequest.commrequest;

import com.jaldanex.volleybox.NetResultFactory;

import java.util.Map;

/**
 * requestTag is the handle later passed to cancelCacheRequest or cancelNetRequest. Cache and
 * network requests each have their own cancel method. Params come as a map here rather than a
 * single string.
 */
public interface CommRequestPresenter {
    /**
     * @param url
     * @param params
     * @param requestTag
     * @param netResultFactory
     */
    void requestCache(String url, Map<String, String> params, String requestTag, NetResultFactory netResultFactory);


    /**
     * 请求网络结果，并决定是否向缓存更新网络请求的结果数据
     *
     * @param url
     * @param params
     * @param requestTag
     * @param netResultFactory
     * @param inMemoryCache
     */
    void requestNet(String url, Map<String, String> params, String requestTag, NetResultFactory netResultFactory, boolean inMemoryCache);

    /**
     * 取消缓存请求
     *
     * @param requestTag
     */
    void cancelCacheRequest(String requestTag);

    /**
     * 取消网络请求
     *
     * @param requestTag
     */
    void cancelNetRequest(String requestTag);
}
