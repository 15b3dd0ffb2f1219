/*
 * Loads the user's favorite content items as a paged list, showing a per-user cached first page,
 * and deletes one or several items. load starts a refresh, cancels this-tagged requests, and
 * creates the converter that each following loadNextPage reuses, so load must come first. List
 * results go through the base presenter's refresh, cache and more hooks. Delete results reach the
 * fragment through stashOrRun, and only on success. cancelRequest and loadNextPage cancel only
 * this-tagged requests, while onDestroy also cancels CACHE_TAG.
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
import com.dorrorel.activity.ui.user.MyFavoriteContentFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FavoriteContent;
import com.dorrorel.data.entity.FavoriteContents;
import com.dorrorel.data.entity.Response;

import java.util.List;
import java.util.Locale;

public class MyFavoriteContentPresenter extends RefreshAndMorePresenter<MyFavoriteContentFragment,
        FavoriteContents, FavoriteContents> {
    /**
     * True from the start of loadNextPage until its response or error callback runs. cancelRequest
     * does not clear it.
     */
    private boolean isLoadMore;
    private static final String CACHE_TAG = "MyFavoriteContentPresenter";

    /**
     * Replaced by each load and reused by the loadNextPage requests that follow it.
     */
    private RemoveDuplicateConverter<FavoriteContents> mConverter;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Called once at creation, before any URL is built from getLimit().
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
        // Needed because cache-only loads are tagged CACHE_TAG, which cancelAllRequest(this)
        // leaves running.
        cancelAllRequest(CACHE_TAG);
    }

    public void cancelRequest() {
        // Calls rollbackOffset, then cancels only this-tagged requests. A CACHE_TAG load is not
        // touched.
        rollbackOffset();
        cancelAllRequest(this);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void load(boolean isCacheDisabled) {
        onRefreshStart();
        // Runs after onRefreshStart and drops any unfinished page or delete request tagged with
        // this before the refresh is sent.
        cancelAllRequest(this);
        // isCacheDisabled true selects RequestPolicy.CACHE_ONLY and false selects
        // RequestPolicy.DEFAULT. Cached and network results arrive through separate callbacks.
        PrivacyRequest<FavoriteContents> privacyRequest = new PrivacyRequest<FavoriteContents>(Request.Method.GET,
                isCacheDisabled ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT, buildUrl(),
                FavoriteContents.class, new CallBack<FavoriteContents>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(FavoriteContents response) {
                // A null body and an unsuccessful body both fail the refresh. Only the latter
                // passes the server's message along.
                if (null == response) {
                    onRefreshFailure(R.string.text_net_error);
                } else if (response.isSuccess()) {
                    onRefreshSuccess(response);
                    onMoreFinal(response.isFinal());
                } else {
                    onRefreshFailure(response.getMessage());
                }
            }
        }, new CacheCallBack<FavoriteContents>() {
            @Override
            public void onCacheResponse(FavoriteContents response) {
                // A null or unsuccessful cached body is ignored, and a cache error is ignored too.
                if (response != null && response.isSuccess()) {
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
                // The logged-in uid is appended so each user gets a separate cache entry for the
                // same URL.
                return super.getCacheKey() + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };

        privacyRequest.needCookie();
        privacyRequest.setShouldCache(true);
        // Kept in mConverter so loadNextPage requests share the converter of this refresh.
        mConverter = new RemoveDuplicateConverter<>();
        privacyRequest.converter(mConverter);

        // With isCacheDisabled the request is tagged CACHE_TAG, so cancelRequest and loadNextPage
        // leave it running.
        executeRequest(privacyRequest, isCacheDisabled ? CACHE_TAG : this);
    }

    public void loadNextPage() {
        isLoadMore = true;
        // Cancels every this-tagged request first, including a pending refresh or delete.
        cancelAllRequest(this);
        PrivacyRequest<FavoriteContents> privacyRequest = new PrivacyRequest<>(Request.Method.GET, buildUrl(),
                FavoriteContents.class, new CallBack<FavoriteContents>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoadMore = false;
                onMoreFailure(R.string.text_net_error);
            }

            @Override
            public void onResponse(FavoriteContents response) {
                isLoadMore = false;

                // A null body ends paging with onMoreFinal(true) and reports no failure. An
                // unsuccessful body instead reports text_net_error.
                if (response == null) {
                    onMoreFinal(true);
                } else if (response.isSuccess()) {
                    onMoreSuccess(response);
                    onMoreFinal(response.isFinal());
                } else {
                    onMoreFailure(R.string.text_net_error);
                }
            }
        });
        privacyRequest.needCookie();
        privacyRequest.setShouldCache(false);
        // Reuses the converter from the latest load, so load must have run first for mConverter to
        // be set.
        privacyRequest.converter(mConverter);
        executeRequest(privacyRequest, this);
    }

    public void delete(String id) {
        // The id is the only format argument for FAVORITE_CONTENT_DELETE_URL.
        String mUrl = String.format(Locale.getDefault(), API.FAVORITE_CONTENT_DELETE_URL, id);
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
     * Same request as delete. The contents list is handed back unchanged to onDeleteMultiSuccess
     * on success.
     */
    public void deleteMulti(String id, final List<FavoriteContent> contents) {
        String mUrl = String.format(Locale.getDefault(), API.FAVORITE_CONTENT_DELETE_URL, id);
        PrivacyRequest<Response> request = new PrivacyRequest<>(Request.Method.GET, mUrl, Response.class,
                new CallBack<Response>() {
                    @Override
                    public void onResponse(Response response) {
                        if (response != null && response.isSuccess()) {
                            stashOrRun(new UIRunnableImpl() {
                                @Override
                                public void uiRun() {
                                    getView().onDeleteMultiSuccess(contents);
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
        // Offset then limit fill the pattern. For example, offset 40 and limit 20 give (40, 20).
        return String.format(Locale.getDefault(), API.FAVORITE_CONTENT_URL, getOffset(), getLimit());
    }
}
