/*
 * Drives a screen with a first load and later refreshes. firstLoadData takes either the cache path
 * or the network path, and doRefresh always goes to the network. Results and failures go to the
 * simple view. First-load progress calls are made only when the view also implements
 * RefreshRequestView, and every callback hides the progress it showed. Refreshes make no progress
 * calls.
 */
package com.jaldanex.netrequest.refreshrequest;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.OnCacheRequestFinishListener;
import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.volleybox.NetResultFactory;

/**
 * The first load reads either the cache or the network; a refresh always asks the network. A
 * RefreshRequestView is also told when the first load starts and ends.
 */
public class RefreshRequestPresenterImpl implements RefreshRequestPresenter {

    private final RefreshRequestSimpleView mView;
    /**
     * The view again when it shows progress, else null.
     */
    private final RefreshRequestView mProgressView;
    private final RefreshRequestInteractor mInteractor = new RefreshRequestInteractorImpl();

    public RefreshRequestPresenterImpl(RefreshRequestSimpleView view) {
        mView = view;
        // Decided once here, so each progress call needs only a null check.
        mProgressView = view instanceof RefreshRequestView ? (RefreshRequestView) view : null;
    }

    @Override
    public void firstLoadData(boolean fromCache, String url, String params, String requestTag,
                              NetResultFactory netResultFactory) {
        // A cache miss only calls showFirstNoCache; starting a network load after it is left to
        // the view.
        if (fromCache) {
            if (mProgressView != null) mProgressView.showFirstCacheRequestProgress();
            mInteractor.requestCache(url, params, requestTag, netResultFactory, new OnCacheRequestFinishListener() {
                @Override
                public void onNoResultFromCache() {
                    if (mProgressView != null) mProgressView.hideFirstCacheRequestProgress();
                    mView.showFirstNoCache();
                }

                @Override
                public void onResultFromCache(NetResult okResult) {
                    if (mProgressView != null) mProgressView.hideFirstCacheRequestProgress();
                    mView.showFirstCacheResult(okResult);
                }

                @Override
                public void onFailFromCache(NetFailedResult errorInfo) {
                    if (mProgressView != null) mProgressView.hideFirstCacheRequestProgress();
                    mView.showFirstCacheFail(errorInfo);
                }
            });
        } else {
            // The network first load writes its response to the cache, so a later first load from
            // the cache can show it.
            if (mProgressView != null) mProgressView.showFirstNetRequestProgress();
            mInteractor.requestNet(url, params, requestTag, netResultFactory, new OnNetRequestFinishListener() {
                @Override
                public void onResultFromNet(NetResult okResult) {
                    if (mProgressView != null) mProgressView.hideFirstNetRequestProgress();
                    mView.showFirstNetResult(okResult);
                }

                @Override
                public void onFailFromNet(NetFailedResult errorInfo) {
                    if (mProgressView != null) mProgressView.hideFirstNetRequestProgress();
                    mView.showFirstNetFail(errorInfo);
                }
            });
        }
    }

    @Override
    public void doRefresh(String url, String params, String requestTag, NetResultFactory netResultFactory) {
        // The response also replaces the cached one; no progress calls are made here.
        mInteractor.requestNet(url, params, requestTag, netResultFactory, new OnNetRequestFinishListener() {
            @Override
            public void onResultFromNet(NetResult okResult) {
                mView.showRefreshResult(okResult);
            }

            @Override
            public void onFailFromNet(NetFailedResult errorInfo) {
                mView.showRefreshFail(errorInfo);
            }
        });
    }

    @Override
    public void cancelRequest(String requestTag) {
        // Both paths are cancelled for the tag; a cache cancel with nothing pending stays marked
        // until the next cache first load with this tag clears it.
        mInteractor.cancelCacheRequest(requestTag);
        mInteractor.cancelNetRequest(requestTag);
    }
}
