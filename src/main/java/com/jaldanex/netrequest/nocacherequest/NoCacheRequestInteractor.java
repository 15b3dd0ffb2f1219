/*
 * Interactor for requests that skip the cache: request takes its parameters as one string and
 * reports through an OnNetRequestFinishListener, and cancelRequest uses the same requestTag.
 */
package com.jaldanex.netrequest.nocacherequest;

import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.volleybox.NetResultFactory;

public interface NoCacheRequestInteractor {

    void setDeliverToResultTag(Object deliveredTag);

    void request(String url, String paramsStr, String requestTag, NetResultFactory netResultFactory, OnNetRequestFinishListener onRequestFinishListener);

    void cancelRequest(String requestTag);
}
