/*
 * Loads a further page. doLoadMore shows the view's load-more progress and sends a network-only
 * request with the presenter itself as the listener. Each of the two callbacks hides the progress,
 * then hands over the page or the failure. Every path calls the view without a null check, so a
 * view has to be given.
 */
package com.jaldanex.netrequest.loadmore;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.netrequest.nocacherequest.NoCacheRequestInteractor;
import com.jaldanex.netrequest.nocacherequest.NoCacheRequestInteractorImpl;
import com.jaldanex.volleybox.NetResultFactory;

/**
 * Loads the next page from the network only.
 */
public class LoadMorePresenterImpl implements LoadMorePresenter, OnNetRequestFinishListener {

    private final LoadMoreView mView;
    /**
     * This interactor never writes to the cache, so pages loaded here do not replace the cached
     * first page.
     */
    private final NoCacheRequestInteractor mInteractor = new NoCacheRequestInteractorImpl();

    public LoadMorePresenterImpl(LoadMoreView view) {
        mView = view;
    }

    @Override
    public void doLoadMore(String url, String paramsStr, String requestTag, NetResultFactory netResultFactory) {
        mView.showLoadMoreProgress();
        mInteractor.request(url, paramsStr, requestTag, netResultFactory, this);
    }

    @Override
    public void cancelRequest(String requestTag) {
        mInteractor.cancelRequest(requestTag);
    }

    @Override
    public void onResultFromNet(NetResult okResult) {
        mView.hideLoadMoreProgress();
        mView.loadMoreFinish(okResult);
    }

    @Override
    public void onFailFromNet(NetFailedResult errorInfo) {
        mView.hideLoadMoreProgress();
        mView.loadMoreFail(errorInfo);
    }
}
