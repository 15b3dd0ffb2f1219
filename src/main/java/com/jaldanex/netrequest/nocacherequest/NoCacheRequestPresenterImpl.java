/*
 * Runs network-only requests for a NoCacheRequestView. doRequest shows progress and sends the
 * request with the presenter as the listener. Each callback hides the progress before showing the
 * result or the failure. cancelRequest forwards the tag to the interactor. The view is used
 * without null checks, so one has to be given.
 */
package com.jaldanex.netrequest.nocacherequest;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.volleybox.NetResultFactory;

public class NoCacheRequestPresenterImpl implements NoCacheRequestPresenter, OnNetRequestFinishListener {

    private final NoCacheRequestView mView;
    private final NoCacheRequestInteractor mInteractor = new NoCacheRequestInteractorImpl();

    public NoCacheRequestPresenterImpl(NoCacheRequestView view) {
        mView = view;
    }

    @Override
    public void doRequest(String url, String paramsStr, String requestTag, NetResultFactory netResultFactory) {
        // Progress is shown before the request is sent, so the hide in a callback comes after it.
        mView.showProgress();
        mInteractor.request(url, paramsStr, requestTag, netResultFactory, this);
    }

    @Override
    public void cancelRequest(String requestTag) {
        mInteractor.cancelRequest(requestTag);
    }

    @Override
    public void onResultFromNet(NetResult okResult) {
        mView.hideProgress();
        mView.showRequestSuccess(okResult);
    }

    @Override
    public void onFailFromNet(NetFailedResult errorInfo) {
        mView.hideProgress();
        mView.showRequestFail(errorInfo);
    }
}
