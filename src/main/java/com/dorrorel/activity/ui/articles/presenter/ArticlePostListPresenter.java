/*
 * Loads a paged post list from a URL built from a user id, type, city id, offset, limit and app
 * version, using cookie-bearing requests tagged with this presenter. loadNet fetches the first
 * page with a cache-then-network policy. A cached copy is handed to onCacheSuccess and the network
 * reply to onRefreshSuccess, and both report the more-pages flag through onMoreFinal. next fetches
 * later pages from the network only, through a duplicate-removal converter that is shared across
 * pages. initVersion should run before either call, since version is part of the URL.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calradex.volley.AuthFailureError;
import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.articles.ArticlePostListFragment;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.PostAds;
import com.dorrorel.data.entity.PostListEntity;

import java.util.List;
import java.util.Locale;

public class ArticlePostListPresenter extends RefreshAndMorePresenter<ArticlePostListFragment, PostListEntity, PostListEntity> {
    private String cacheTag = "ArticlePostListPresenter";
    private String version;
    private RemoveDuplicateConverter<PostListEntity> mConverter;
    private boolean doingLoadMore;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        configLimit(20);
        // Appending hashCode makes the tag differ per instance, so cancelAll(cacheTag) in
        // onDestroy targets only this presenter's entries.
        cacheTag += hashCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
        RequestManager.cancelAll(cacheTag);
    }

    /**
     * If the package lookup throws NameNotFoundException, version keeps its previous value and
     * buildURL uses that.
     */
    public void initVersion(Context Context) {
        PackageManager pm = Context.getPackageManager();
        String name = Context.getPackageName();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(name, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public boolean isDoingLoadMore() {
        return doingLoadMore;
    }

    /**
     * Calls rollbackOffset, then cancels the requests tagged with this presenter and clears
     * doingLoadMore, so isDoingLoadMore reports false afterwards.
     */
    public void cancelLoadNet() {
        rollbackOffset();
        RequestManager.cancelAll(this);
        doingLoadMore = false;
    }

    public void loadNet(long userId, int type, int cityId) {
        onRefreshStart();
        final String url = buildURL(userId, type, cityId, version);
        PrivacyRequest<PostListEntity> request = new PrivacyRequest<PostListEntity>(url, PostListEntity.class, new CallBack<PostListEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(final PostListEntity response) {
                // A network reply first cancels whatever is tagged with cacheTag.
                cancelAllRequest(cacheTag);
                if (response == null) {
                    onRefreshFailure(R.string.text_net_error);
                    return;
                }
                // Three outcomes. Success refreshes the list, sets the more-pages flag and sends
                // exposure URLs for the top ads. A no-permission reply calls onNoPermission with
                // false, marking it as coming from the network. Anything else reports the server
                // message.
                if (response.isSuccess()) {
                    onRefreshSuccess(response);
                    onMoreFinal(response.hasMore());
                    exposeUrls(response.getTopAds());
                } else if (response.hasNoPermission()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            setCacheSuccess(true);
                            if (getView() != null) getView().onNoPermission(response.getMessage(), false);
                        }
                    });
                } else {
                    onRefreshFailure(response.getMessage());
                }

            }
        }, new CacheCallBack<PostListEntity>() {
            @Override
            public void onCacheResponse(final PostListEntity response) {
                // setCacheSuccess(true) happens only for a successful cached page. A cached
                // no-permission reply calls onNoPermission with true and marks the cache as
                // failed.
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticlePostListFragment view) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                onCacheSuccess(response);
                                onMoreFinal(response.hasMore());
                                setCacheSuccess(true);
                            } else if (response.hasNoPermission()) {
                                view.onNoPermission(response.getMessage(), true);
                                setCacheSuccess(false);
                            } else {
                                setCacheSuccess(false);
                            }
                        } else {
                            setCacheSuccess(false);
                        }
                    }
                });
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticlePostListFragment view) {
                        setCacheSuccess(false);
                    }
                });
            }
        }) {
            // The cache key is the URL followed by the Cookie header when that header is
            // non-empty, so different cookies get separate cache entries. If reading the headers
            // throws AuthFailureError, the key is the URL alone.
            @Override
            public String getCacheKey() {
                String cookie = null;
                String cacheKey = "";
                try {
                    cookie = getHeaders().get("Cookie");
                    if (!TextUtil.isEmpty(cookie)) {
                        cacheKey = cookie;
                    }
                } catch (AuthFailureError e) {
                    e.printStackTrace();
                }
                return url + cacheKey;
            }
        };
        // Each refresh replaces the converter, while next reuses the current one across pages and
        // creates one only when none exists. The first page itself uses UnzipConverter.
        mConverter = new RemoveDuplicateConverter<>();
        request.converter(new UnzipConverter<PostListEntity>());
        request.needCookie();
        // The request is cached and uses CACHE_THEN_NET, which is why both the cache callbacks and
        // the network callbacks can fire for one loadNet.
        request.setShouldCache(true);
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        RequestManager.executeRequest(request, this);
    }

    public void next(long userId, int type, int cityId) {
        doingLoadMore = true;
        // Cancels every request tagged with this presenter, including a pending refresh, before
        // the page request is sent.
        cancelAllRequest(this);
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (getView() != null) getView().onLoadMoreStart();
            }
        });
        String url = buildURL(userId, type, cityId, version);
        PrivacyRequest<PostListEntity> request = new PrivacyRequest<>(url, PostListEntity.class, new CallBack<PostListEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                doingLoadMore = false;
                onMoreFailure(error);
            }

            @Override
            public void onResponse(PostListEntity response) {
                // doingLoadMore is cleared at the start of both callbacks, before the view is told
                // anything.
                doingLoadMore = false;
                if (response == null) {
                    onMoreFailure(new VolleyError());
                    return;
                }
                if (response.isSuccess()) {
                    onMoreSuccess(response);
                    onMoreFinal(response.hasMore());
                } else {
                    onMoreFailure(response.getMessage());
                }
            }
        });
        if (mConverter == null) {
            mConverter = new RemoveDuplicateConverter<>();
        }
        request.converter(mConverter);
        request.needCookie();
        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }

    private void exposeUrls(PostAds postAds) {
        if (postAds != null) {
            List<String> exposureUrls = postAds.getExposureUrl();
            // Exposure URLs are sent only when the ads object exists and its list is non-empty.
            if (exposureUrls != null && exposureUrls.size() > 0) {
                ExposeExtension.INSTANCE.exposeUrls(exposureUrls);
            }
        }
    }

    /**
     * Arguments are passed in the order userId, type, cityId, offset, limit, version, then the
     * constant 1, and they must match the placeholders in API.POST_LIST. offset and limit come
     * from the base presenter, which onCreate configures to 20.
     */
    private String buildURL(long userId, int type, int cityId, String version) {
        return String.format(Locale.getDefault(),
                API.POST_LIST,
                userId,
                type,
                cityId,
                getOffset(),
                getLimit(), version, 1);
    }
}
