/*
 * Presenter that starts a request without the cache and cancels it by the requestTag given to
 * doRequest.
 */
package com.jaldanex.netrequest.nocacherequest;

import com.jaldanex.volleybox.NetResultFactory;

public interface NoCacheRequestPresenter {
    void doRequest(String url, String paramsStr, String requestTag, NetResultFactory netResultFactory);

    void cancelRequest(String requestTag);
}
