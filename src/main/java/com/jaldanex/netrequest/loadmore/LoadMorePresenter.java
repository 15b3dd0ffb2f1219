package com.jaldanex.netrequest.loadmore;

import com.jaldanex.volleybox.NetResultFactory;

/**
 * Takes paramsStr as one string, unlike CommRequestPresenter's map; requestTag is what
 * cancelRequest takes.
 */
public interface LoadMorePresenter {
    /**
     * @param url
     * @param paramsStr
     * @param requestTag
     * @param netResultFactory
     */
    void doLoadMore(String url, String paramsStr, String requestTag, NetResultFactory netResultFactory);

    /**
     * 取消请求
     *
     * @param requestTag
     */
    void cancelRequest(String requestTag);
}
