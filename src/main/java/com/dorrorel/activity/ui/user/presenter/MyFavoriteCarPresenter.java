/*
 * Loads the user's favorite cars as a paged list for one view type, showing a per-user cached
 * first page before network pages, and deletes one or several favorites. load records the view
 * type that buildUrl and isCacheSuccess read, starts a refresh, and creates the converter that
 * each later loadNextPage request reuses, so load must run before loadNextPage. List results go
 * back through the base presenter's refresh, cache and more hooks. Delete results reach the
 * fragment through stashOrRun, and only on success. Requests tagged with this are cancelled by
 * cancelRequest, loadNextPage and onDestroy, while CACHE_TAG requests are cancelled only by
 * onDestroy.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FavoriteCar;
import com.dorrorel.data.entity.FavoriteCarSeries;
import com.dorrorel.data.entity.Response;

import java.util.List;
import java.util.Locale;

public class MyFavoriteCarPresenter extends RefreshAndMorePresenter<MyFavoriteCarInfoFragment, FavoriteCarSeries, FavoriteCarSeries> {
    private static final String CACHE_TAG = "MyFavoriteCarSeriesPresenter";
    /**
     * Set true once a successful cached page arrives for view type 1. Nothing in this class resets
     * it, so it stays true for the presenter's lifetime.
     */
    private boolean CACHE_SERIES = false;
    /**
     * Set true once a successful cached page arrives for any view type other than 1, so all those
     * types share this one flag.
     */
    private boolean CACHE_TYPE = false;
    /**
     * Created anew by each load and shared with the loadNextPage requests that follow it.
     */
    private RemoveDuplicateConverter<FavoriteCarSeries> mConvert;
    /**
     * True from the start of loadNextPage until its response or error callback runs. cancelRequest
     * does not clear it.
     */
    private boolean isLoadMore;
    /**
     * Written by load and read by buildUrl and isCacheSuccess.
     */
    private int mViewType;

    @Override
    public boolean isCacheSuccess() {
        // Type 1 reads CACHE_SERIES, and every other value reads CACHE_TYPE. For example,
        // mViewType 2 or 3 both report CACHE_TYPE.
        return mViewType == 1 ? CACHE_SERIES : CACHE_TYPE;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Called once at creation, before any load builds a URL from getLimit().
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
        // Needed because load tags cache-only requests with CACHE_TAG, which
        // cancelAllRequest(this) does not reach.
        cancelAllRequest(CACHE_TAG);
    }

    public void cancelRequest() {
        // Calls rollbackOffset first, then cancels only this-tagged requests, so a CACHE_TAG load
        // keeps running.
        rollbackOffset();
        cancelAllRequest(this);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void load(boolean isCacheDisabled, final int viewType) {
        // Must be stored before buildUrl runs below, because the URL takes mViewType as its third
        // format argument.
        this.mViewType=viewType;
        onRefreshStart();
        // isCacheDisabled true selects RequestPolicy.CACHE_ONLY and false selects
        // RequestPolicy.DEFAULT. Cached data arrives through the separate CacheCallBack, and
        // network data through the CallBack.
        PrivacyRequest<FavoriteCarSeries> privacyRequest = new PrivacyRequest<FavoriteCarSeries>(Request.Method.GET, isCacheDisabled ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT, buildUrl(), FavoriteCarSeries.class, new CallBack<FavoriteCarSeries>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(FavoriteCarSeries response) {
                // A null body and a body whose isSuccess is false both fail the refresh. Only the
                // latter passes the server's message along.
                if (null == response) {
                    onRefreshFailure(R.string.text_net_error);
                } else if (response.isSuccess()) {
                    onRefreshSuccess(response);
                    onMoreFinal(response.isFinal());
                } else {
                    onRefreshFailure(response.getMessage());
                }
            }
        }, new CacheCallBack<FavoriteCarSeries>() {
            @Override
            public void onCacheResponse(FavoriteCarSeries response) {
                // Picks the flag from the viewType argument captured at call time, not from
                // mViewType. A null or unsuccessful cached body marks neither flag and is not
                // shown.
                if (response != null && response.isSuccess()) {
                    if (viewType == 1) {
                        CACHE_SERIES = true;
                    } else {
                        CACHE_TYPE = true;
                    }
                    onCacheSuccess(response);
                    onMoreFinal(response.isFinal());
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public String getCacheKey() {
                // Appending the logged-in uid gives each user a separate cache entry for the same
                // URL. For example, uid 42 makes the key end in 42.
                return super.getCacheKey() + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };

        // A fresh converter is made for each refresh and kept in mConvert so the following page
        // requests use this same instance.
        mConvert = new RemoveDuplicateConverter<>();

        privacyRequest.needCookie();
        privacyRequest.setShouldCache(true);
        privacyRequest.converter(mConvert);

        // With isCacheDisabled the request is tagged CACHE_TAG, so cancelRequest and loadNextPage,
        // which cancel only this-tagged requests, leave it running.
        executeRequest(privacyRequest, isCacheDisabled ? CACHE_TAG : this);
    }

    public void loadNextPage() {
        isLoadMore = true;
        // Cancels every this-tagged request first, including a network refresh or a delete still
        // in flight.
        cancelAllRequest(this);
        // Built without a policy or cache callback, and setShouldCache(false) below keeps later
        // pages out of the cache.
        PrivacyRequest<FavoriteCarSeries> privacyRequest = new PrivacyRequest<>(Request.Method.GET, buildUrl(),
                FavoriteCarSeries.class, new CallBack<FavoriteCarSeries>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Cleared in both callbacks before reporting, so isLoadMore reads false once the
                // result is delivered.
                isLoadMore = false;
                onMoreFailure(R.string.text_net_error);
            }

            @Override
            public void onResponse(FavoriteCarSeries response) {
                isLoadMore = false;
                // Null and unsuccessful bodies both report text_net_error, and the server message
                // is not shown.
                if (response != null && response.isSuccess()) {
                    onMoreSuccess(response);
                    onMoreFinal(response.isFinal());
                } else {
                    onMoreFailure(R.string.text_net_error);
                }
            }
        });
        privacyRequest.needCookie();
        privacyRequest.setShouldCache(false);
        // Reuses the converter made by the latest load, so load must have run first for mConvert
        // to be set.
        privacyRequest.converter(mConvert);
        executeRequest(privacyRequest, this);
    }

    /**
     * 删除车系或车型
     *
     * @param id       车系id  或车型id
     * @param viewType 类型
     */
    public void delete(String id, final int viewType) {
        // The URL pattern is filled in order with the action "del", the view type, then the id,
        // for example ("del", 1, "123").
        String mUrl = String.format(Locale.getDefault(), API.FAVORITE_CAR_ADD_OR_DELETE_URL, "del", viewType, id);
        PrivacyRequest<Response> request = new PrivacyRequest<>(Request.Method.GET, mUrl, Response.class,
                new CallBack<Response>() {
                    @Override
                    public void onResponse(Response response) {
                        // Only a non-null successful body notifies the view. Errors and
                        // unsuccessful bodies produce no view callback.
                        if (response != null && response.isSuccess()) {
                            stashOrRun(new UIRunnableImpl() {
                                @Override
                                public void uiRun() {
                                    getView().onDeleteSuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        request.needCookie();
        request.converter(new UnzipConverter<Response>());
        // Tagged with this, so cancelRequest, loadNextPage or onDestroy also cancel a delete still
        // in flight.
        executeRequest(request, this);
    }

    /**
     * Same request as delete. The id string goes into the URL as given, and carList is handed back
     * unchanged to onDeleteMultiSuccess on success.
     */
    public void deleteMulti(String id, final int viewType, final List<FavoriteCar> carList) {
        String mUrl = String.format(Locale.getDefault(), API.FAVORITE_CAR_ADD_OR_DELETE_URL, "del", viewType, id);
        PrivacyRequest<Response> request = new PrivacyRequest<>(Request.Method.GET, mUrl, Response.class,
                new CallBack<Response>() {
                    @Override
                    public void onResponse(Response response) {
                        if (response != null && response.isSuccess()) {
                            stashOrRun(new UIRunnableImpl() {
                                @Override
                                public void uiRun() {
                                    getView().onDeleteMultiSuccess(carList);
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        request.needCookie();
        request.converter(new UnzipConverter<Response>());
        executeRequest(request, this);
    }


    private String buildUrl() {
        // Offset, limit and view type fill the pattern in that order. For example, offset 20,
        // limit 20 and type 1 give (20, 20, 1).
        return String.format(Locale.getDefault(), API.FAVORITE_SERIES_CARS_URL, getOffset(), getLimit(),mViewType );
    }

}
