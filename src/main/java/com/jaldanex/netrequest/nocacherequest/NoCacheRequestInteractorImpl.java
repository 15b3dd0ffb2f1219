/*
 * Adapts a params string to a private RequestInteractorImpl. The string is parsed into a map, and
 * the request goes out under the given tag with caching off. The delivered tag and cancellation
 * are forwarded to that same inner instance.
 */
package com.jaldanex.netrequest.nocacherequest;

import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.netrequest.commrequest.RequestInteractorImpl;
import com.jaldanex.volleybox.NetResultFactory;
import com.jaldanex.volleybox.VolleyUtils;

/**
 * Network only; the "k=v&k=v" params string is posted as params, none makes a GET.
 */
public class NoCacheRequestInteractorImpl implements NoCacheRequestInteractor {

    private final RequestInteractorImpl mInteractor = new RequestInteractorImpl();

    @Override
    public void setDeliverToResultTag(Object deliveredTag) {
        mInteractor.setDeliverToResultTag(deliveredTag);
    }

    @Override
    public void request(String url, String paramsStr, String requestTag, NetResultFactory netResultFactory,
                        OnNetRequestFinishListener onRequestFinishListener) {
        // Example: null makes a GET and "a=1" makes a POST of {a=1}; false keeps the response out
        // of the queue's cache.
        mInteractor.netRequest(url, VolleyUtils.changePostDataToMap(paramsStr), requestTag, netResultFactory,
                false, onRequestFinishListener);
    }

    @Override
    public void cancelRequest(String requestTag) {
        mInteractor.cancelNetRequest(requestTag);
    }
}
