package com.jaldanex.netrequest.refreshrequest;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.OnCacheRequestFinishListener;
import com.jaldanex.netrequest.OnNetRequestFinishListener;
import com.jaldanex.volleybox.NetResultFactory;

/**
 * The first load reads either the cache or the network; a refresh always asks the network.
 */
public class RefreshRequestPresenterImpl implements RefreshRequestPresenter {

    private final RefreshRequestView mView;
    private final RefreshRequestInteractor mInteractor = new RefreshRequestInteractorImpl();

    public RefreshRequestPresenterImpl(RefreshRequestView view) {
        mView = view;
    }

    @Override
    public void firstLoadData(boolean fromCache, String url, String params, String requestTag,
                              NetResultFactory netResultFactory) {
        if (fromCache) {
            mView.showFirstCacheRequestProgress();
            mInteractor.requestCache(url, params, requestTag, netResultFactory, new OnCacheRequestFinishListener() {
                @Override
                public void onNoResultFromCache() {
                    mView.hideFirstCacheRequestProgress();
                    mView.showFirstNoCache();
                }

                @Override
                public void onResultFromCache(NetResult okResult) {
                    mView.hideFirstCacheRequestProgress();
                    mView.showFirstCacheResult(okResult);
                }

                @Override
                public void onFailFromCache(NetFailedResult errorInfo) {
                    mView.hideFirstCacheRequestProgress();
                    mView.showFirstCacheFail(errorInfo);
                }
            });
        } else {
            mView.showFirstNetRequestProgress();
            mInteractor.requestNet(url, params, requestTag, netResultFactory, new OnNetRequestFinishListener() {
                @Override
                public void onResultFromNet(NetResult okResult) {
                    mView.hideFirstNetRequestProgress();
                    mView.showFirstNetResult(okResult);
                }

                @Override
                public void onFailFromNet(NetFailedResult errorInfo) {
                    mView.hideFirstNetRequestProgress();
                    mView.showFirstNetFail(errorInfo);
                }
            });
        }
    }

    @Override
    public void doRefresh(String url, String params, String requestTag, NetResultFactory netResultFactory) {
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
        mInteractor.cancelCacheRequest(requestTag);
        mInteractor.cancelNetRequest(requestTag);
    }
}
