/*
 * Connects a CommRequestView to a RequestInteractorImpl. Each request first shows the matching
 * progress; the interactor's listener then hides it and passes on the result, the missing cache or
 * the failure. Cache and network requests are separate paths, each with its own progress and
 * callbacks. Cancelling goes straight to the interactor by tag. With a null view, requests still
 * run and their outcomes are dropped.
 */
package com.jaldanex.netrequest.commrequest;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.OnCacheRequestFinishListener;
import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.volleybox.NetResultFactory;

import java.util.Map;

/**
 * Shows progress around each request and hands its outcome to the view; a null view only sends.
 */
public class CommRequestPresenterImpl implements CommRequestPresenter {

    private final CommRequestView mView;
    /**
     * One interactor per presenter, and the cache cancel marks live inside it, so
     * cancelCacheRequest affects only cache requests sent by this presenter.
     */
    private final RequestInteractor mInteractor = new RequestInteractorImpl();

    public CommRequestPresenterImpl(CommRequestView view) {
        mView = view;
    }

    @Override
    public void requestCache(String url, Map<String, String> params, String requestTag, NetResultFactory netResultFactory) {
        if (mView != null) {
            mView.onShowCacheLoadProgress();
        }
        mInteractor.cacheRequest(url, params, requestTag, netResultFactory, new OnCacheRequestFinishListener() {
            @Override
            public void onNoResultFromCache() {
                if (mView != null) {
                    // Every callback hides the progress before handing over the outcome, so the
                    // view can swap its spinner for the content.
                    mView.onHideCacheLoadProgress();
                    mView.onShowNoCache();
                }
            }

            @Override
            public void onResultFromCache(NetResult okResult) {
                if (mView != null) {
                    mView.onHideCacheLoadProgress();
                    mView.onShowCacheResult(okResult);
                }
            }

            @Override
            public void onFailFromCache(NetFailedResult errorInfo) {
                if (mView != null) {
                    mView.onHideCacheLoadProgress();
                    mView.onShowCacheFail(errorInfo);
                }
            }
        });
    }

    @Override
    public void requestNet(String url, Map<String, String> params, String requestTag, NetResultFactory netResultFactory, boolean inMemoryCache) {
        if (mView != null) {
            mView.onShowNetProgress();
        }
        // inMemoryCache decides whether the response is written to the queue's cache, where a
        // later requestCache with the same url and params reads it.
        mInteractor.netRequest(url, params, requestTag, netResultFactory, inMemoryCache, new OnNetRequestFinishListener() {
            @Override
            public void onResultFromNet(NetResult okResult) {
                if (mView != null) {
                    mView.onHideNetProgress();
                    mView.onShowNetResult(okResult);
                }
            }

            @Override
            public void onFailFromNet(NetFailedResult errorInfo) {
                if (mView != null) {
                    mView.onHideNetProgress();
                    mView.onShowNetFail(errorInfo);
                }
            }
        });
    }

    @Override
    public void cancelCacheRequest(String requestTag) {
        // Only the callback is suppressed: a cache read that is already running still finishes on
        // the worker thread, and its outcome is then dropped.
        mInteractor.cancelCacheRequest(requestTag);
    }

    @Override
    public void cancelNetRequest(String requestTag) {
        mInteractor.cancelNetRequest(requestTag);
    }
}
