/*
 * Loads the user's favorite forums as a paged list, showing a per-user cached first page, and
 * deletes one or several favorites. load starts a refresh and creates the converter that each
 * following loadNextPage reuses, so load must come first. List results go through the base
 * presenter's refresh, cache and more hooks. Delete results reach the fragment through stashOrRun,
 * and only on success. Deletes use their own DELETE_TAG, so only onDestroy cancels them, while
 * cancelRequest and loadNextPage cancel the this-tagged list requests.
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
import com.dorrorel.activity.ui.user.MyFavoriteForumFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FavoriteForum;
import com.dorrorel.data.entity.FavoriteForumEntity;
import com.dorrorel.data.entity.Response;

import java.util.List;
import java.util.Locale;

public class MyFavoriteForumPresenter extends RefreshAndMorePresenter<MyFavoriteForumFragment,
        FavoriteForumEntity, FavoriteForumEntity> {
    /**
     * True from the start of loadNextPage until its response or error callback runs. cancelRequest
     * does not clear it.
     */
    private boolean isLoadMore;
    private static final String CACHE_TAG = "MyFavoriteForumPresenter";
    /**
     * Deletes are tagged with this instead of this presenter, so cancelAllRequest(this) in
     * cancelRequest and loadNextPage leaves a pending delete running.
     */
    private static final String DELETE_TAG = "MyFavoriteForumPresenter_delete";

    /**
     * Replaced by each load and reused by the loadNextPage requests that follow it.
     */
    private RemoveDuplicateConverter<FavoriteForumEntity> mConvert;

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
        cancelAllRequest(CACHE_TAG);
        // All three tags used by this presenter are cancelled here, since no single
        // cancelAllRequest call reaches the others.
        cancelAllRequest(DELETE_TAG);
    }

    public void cancelRequest() {
        // Calls rollbackOffset, then cancels only this-tagged requests. Pending CACHE_TAG loads
        // and deletes keep running.
        rollbackOffset();
        cancelAllRequest(this);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void load(boolean isCacheDisabled) {
        onRefreshStart();
        // No this-tagged request is cancelled before this one is sent. isCacheDisabled true
        // selects RequestPolicy.CACHE_ONLY and false selects RequestPolicy.DEFAULT.
        PrivacyRequest<FavoriteForumEntity> privacyRequest = new PrivacyRequest<FavoriteForumEntity>(Request.Method.GET, isCacheDisabled ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT, buildUrl(), FavoriteForumEntity.class, new CallBack<FavoriteForumEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(FavoriteForumEntity response) {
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
        }, new CacheCallBack<FavoriteForumEntity>() {
            @Override
            public void onCacheResponse(FavoriteForumEntity response) {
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
        // Kept in mConvert so loadNextPage requests share the converter of this refresh.
        mConvert = new RemoveDuplicateConverter<>();
        privacyRequest.converter(mConvert);
        // With isCacheDisabled the request is tagged CACHE_TAG, so cancelRequest and loadNextPage
        // leave it running.
        executeRequest(privacyRequest, isCacheDisabled ? CACHE_TAG : this);
    }

    public void loadNextPage() {
        isLoadMore = true;
        // Cancels a pending refresh or page request. Deletes are not affected, because they carry
        // DELETE_TAG.
        cancelAllRequest(this);
        PrivacyRequest<FavoriteForumEntity> privacyRequest = new PrivacyRequest<>(Request.Method.GET, buildUrl(),
                FavoriteForumEntity.class, new CallBack<FavoriteForumEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoadMore = false;
                onMoreFailure(R.string.text_net_error);
            }

            @Override
            public void onResponse(FavoriteForumEntity response) {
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
        // Reuses the converter from the latest load, so load must have run first for mConvert to
        // be set.
        privacyRequest.converter(mConvert);
        executeRequest(privacyRequest, this);
    }

    public void delete(String id) {
        // The pattern is filled with the action "del" followed by the id, for example ("del",
        // "123").
        String mUrl = String.format(Locale.getDefault(), API.FAVORITE_COMMUNITY_ADD_DELETE_URL, "del", id);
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
        // DELETE_TAG keeps this request out of the cancellations done by cancelRequest and
        // loadNextPage.
        executeRequest(request, DELETE_TAG);
    }

    /**
     * Same request as delete. The contents list is handed back unchanged to onDeleteMultiSuccess
     * on success.
     */
    public void deleteMulti(String id, final List<FavoriteForum> contents) {
        String mUrl = String.format(Locale.getDefault(), API.FAVORITE_COMMUNITY_ADD_DELETE_URL, "del", id);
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
        executeRequest(request, DELETE_TAG);
    }

    private String buildUrl() {
        // Offset then limit fill the pattern. For example, offset 0 and limit 20 give (0, 20) for
        // the first page.
        return String.format(Locale.getDefault(), API.FAVORITE_COMMUNITY_URL, getOffset(), getLimit());
    }
}
