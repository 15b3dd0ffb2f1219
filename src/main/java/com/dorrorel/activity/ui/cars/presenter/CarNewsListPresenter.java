/*
 * Pages a news list for a car with three entry points: loadCache reads the first page from cache,
 * refresh fetches the first page from the network, and next fetches the following page. Paging
 * uses the offset and limit kept by the base presenter, which createUrl reads each time it builds
 * a URL. Cache requests carry a per-instance tag and network requests carry the presenter itself,
 * so the two kinds can be cancelled separately. A RemoveDuplicateConverter is created afresh by
 * loadCache and refresh, and next reuses it, so later pages pass through the same converter
 * instance as the first page.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.CarNewsListFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.data.entity.NewsListEntity;

import java.util.Locale;

public class CarNewsListPresenter extends RefreshAndMorePresenter<CarNewsListFragment, NewsListEntity, NewsListEntity> {

    /**
     * Tag for cache requests. onCreate appends hashCode, so two presenters of this class do not
     * cancel each other's cache requests.
     */
    private String CACHE_TAG = "CarNewsListPresenter";
    private RemoveDuplicateConverter<NewsListEntity> mConverter;
    /**
     * True from the moment next is called until its response or error arrives; read through
     * isDoingLoadMore.
     */
    private boolean doingLoadMore;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Page size 20, used as the limit in every URL.
        configLimit(20);
        CACHE_TAG += hashCode();
    }

    @Override
    public void destroy() {
        super.destroy();
        RequestManager.cancelAll(this);
        RequestManager.cancelAll(CACHE_TAG);
    }

    public boolean isDoingLoadMore() {
        return doingLoadMore;
    }

    /**
     * Rolls the base presenter's offset back and then cancels the network requests tagged with
     * this presenter; requests under CACHE_TAG keep running.
     */
    public void cancelLoadNet() {
        rollbackOffset();
        RequestManager.cancelAll(this);
    }

    public void loadCache(int id, int type, int sortBy) {
        // Resetting the offset makes the cached request always target the first page.
        resetOffset();
        PrivacyRequest<NewsListEntity> request = new PrivacyRequest<>(createUrl(id, type, sortBy), NewsListEntity.class,
                new CacheCallBack<NewsListEntity>() {
                    @Override
                    public void onCacheResponse(NewsListEntity entity) {
                        // Only a non-null, successful cached entity is shown; anything else,
                        // including a cache error, leaves the view unchanged.
                        if (null != entity && entity.isSuccess()) {
                            onCacheSuccess(entity);
                            onMoreFinal(entity.isFinal());
                        }
                    }

                    @Override
                    public void onCacheErrorResponse(VolleyError error) {

                    }
                });
        mConverter = new RemoveDuplicateConverter<>();
        request.needCookie();
        request.converter(mConverter);
        RequestManager.executeRequest(request, CACHE_TAG);
    }

    public void refresh(int id, int type, int sortBy) {
        onRefreshStart();
        PrivacyRequest<NewsListEntity> request = new PrivacyRequest<>(createUrl(id, type, sortBy), NewsListEntity.class,
                new CallBack<NewsListEntity>() {
                    @Override
                    public void onResponse(NewsListEntity entity) {
                        // A network answer cancels requests under the cache tag, so cached data
                        // cannot arrive after it.
                        cancelAllRequest(CACHE_TAG);
                        // There are three outcomes: a null body shows the generic error, success
                        // updates the list and its final flag, and any other result shows the
                        // server's message.
                        if (entity == null) {
                            onRefreshFailure(R.string.text_net_error);
                        } else if (entity.isSuccess()) {
                            onRefreshSuccess(entity);
                            onMoreFinal(entity.isFinal());
                        } else {
                            onRefreshFailure(entity.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
        mConverter = new RemoveDuplicateConverter<>();
        request.converter(mConverter);
        request.needCookie();
        // Only refresh stores its response, and loadCache reads the first page back from that
        // store.
        request.setShouldCache(true);
        RequestManager.executeRequest(request, this);
    }

    public void next(int id, int type, int sortBy) {
        doingLoadMore = true;
        // Cancels this presenter's network requests, which drops a running refresh or an earlier
        // next so that only this page's callbacks run.
        cancelAllRequest(this);
        PrivacyRequest<NewsListEntity> request = new PrivacyRequest<>(createUrl(id, type, sortBy), NewsListEntity.class,
                new CallBack<NewsListEntity>() {
                    @Override
                    public void onResponse(NewsListEntity entity) {
                        doingLoadMore = false;
                        if (entity == null) {
                            onMoreFailure(R.string.text_net_error);
                        } else if (entity.isSuccess()) {
                            onMoreSuccess(entity);
                            onMoreFinal(entity.isFinal());
                        } else {
                            onMoreFailure(entity.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        doingLoadMore = false;
                        onMoreFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
        // If neither loadCache nor refresh has made a converter yet, next creates one.
        if (mConverter == null) {
            mConverter = new RemoveDuplicateConverter<>();
        }
        request.converter(mConverter);
        request.needCookie();
        // Later pages are not cached.
        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }

    private String createUrl(int id, int type, int sortBy) {
        String url;
        // Type 6 uses a URL that also carries sortBy, and every other type leaves sortBy out. For
        // example, id 5, type 6, sortBy 2, offset 0 and limit 20 fill CAR_NEWS_6 with 5, 6, 2, 0,
        // 20 in that order.
        if (type == 6) {
            url = String.format(Locale.getDefault(),
                    API.CAR_NEWS_6, id, type, sortBy, getOffset(), getLimit());
        } else {
            url = String.format(Locale.getDefault(),
                    API.CAR_NEWS_1_5, id, type, getOffset(), getLimit());
        }
        return url;
    }
}
