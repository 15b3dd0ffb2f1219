/*
 * Loads paged topic search results for a keyword and forwards them to the fragment through the
 * cache, refresh and more callbacks of RefreshAndMorePresenter. loadCache or refresh fetch the
 * first page, and next fetches later pages. refresh and next share duplicateConverter so that rows
 * repeated across pages are filtered. Requests are tagged for cancellation: page requests with
 * this presenter, the cache load with cacheTag, and other actions with collectTag, praiseTag and
 * reportTag; onDestroy cancels all of them.
 */
package com.dorrorel.activity.ui.topic.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CacheCallBackAdapter;
import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.GsonPolicyRequest;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.topic.TopicSearchFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.data.entity.TopicSearchList;

import java.util.Locale;

public class TopicSearchPresenter extends RefreshAndMorePresenter<TopicSearchFragment, TopicSearchList, TopicSearchList> {
    /**
     * Cancellation matches requests by these string values, so a tag changed after a request has
     * started no longer reaches that request.
     */
    public String cacheTag = "CACHE_TAG";
    public String collectTag = "COLLECT_TAG";
    public String praiseTag = "PRAISE_TAG";
    public String reportTag = "REPORT_TAG";
    /**
     * Each refresh starts a new converter and next reuses it, so duplicates are removed across the
     * pages loaded since the last refresh.
     */
    public RemoveDuplicateConverter<TopicSearchList> duplicateConverter;

    public final String buildUrl(String keyword) {
        // Fills TOPIC_SEARCH_LIST with the keyword and the fixed number 50 in the device locale;
        // refresh, next and loadCache all call it, so for one keyword they share one URL.
        return String.format(Locale.getDefault(), API.TOPIC_SEARCH_LIST, keyword, 50);
    }

    /**
     * Marks the refresh as started; only a successful cached body then reaches onCacheSuccess, and
     * anything else is dropped without a callback.
     */
    public void loadCache(String keyword) {
        onRefreshStart();
        RequestManager.executeRequest(
                new GsonPolicyRequest<>(buildUrl(keyword), TopicSearchList.class,
                        new CacheCallBackAdapter<TopicSearchList>() {
                            @Override
                            public void onCacheResponse(TopicSearchList response) {
                                if (response == null || !response.isSuccess())
                                    return;
                                onCacheSuccess(response);
                            }
                        }), cacheTag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes 20 to the base presenter's configLimit once, on creation.
        configLimit(20);
    }

    /**
     * When cache is true the request uses RequestPolicy.CACHE_ONLY, otherwise
     * RequestPolicy.DEFAULT; the cache callback forwards only successful cached bodies.
     */
    public void refresh(String keyword, final boolean cache) {
        onRefreshStart();
        PrivacyRequest<TopicSearchList> request;

        request = new PrivacyRequest<TopicSearchList>(
                Request.Method.GET,
                cache ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT,
                buildUrl(keyword),
                TopicSearchList.class,
                new CallBack<TopicSearchList>() {
                    @Override
                    public void onResponse(TopicSearchList response) {
                        // A network answer first cancels any pending loadCache request, so that
                        // request's cached page is not delivered after the fresh one.
                        cancelCache();
                        if (response != null && response.isSuccess()) {
                            onRefreshSuccess(response);
                        } else {
                            // A null body fails with a null message, and an unsuccessful body
                            // passes its own message.
                            onRefreshFailure(response == null ? null : response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(error);
                    }
                },
                new CacheCallBack<TopicSearchList>() {
                    @Override
                    public void onCacheResponse(TopicSearchList response) {
                        if (response == null || !response.isSuccess())
                            return;
                        onCacheSuccess(response);
                    }

                    @Override
                    public void onCacheErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            public String getCacheKey() {
                // Adds the logged-in user's uid to the cache key so that cached pages are kept
                // apart per account.
                return super.getCacheKey() + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };
        request.setShouldCache(true);
        request.needCookie();
        duplicateConverter = new RemoveDuplicateConverter<>();
        request.converter(duplicateConverter);
        RequestManager.executeRequest(request, this);
    }


    public void next(String keyword) {
        // Cancels page requests, including a refresh still running, and the collect, praise and
        // report requests before asking for more.
        cancelNet();
        PrivacyRequest<TopicSearchList> request = new PrivacyRequest<>(
                buildUrl(keyword),
                TopicSearchList.class,
                new CallBack<TopicSearchList>() {
                    @Override
                    public void onResponse(TopicSearchList response) {
                        if (response == null) {
                            // A null body is treated as the final page, while an unsuccessful one
                            // is a more-failure carrying its message.
                            onMoreFinal(true);
                        } else if (response.isSuccess()) {
                            onMoreSuccess(response);
                        } else {
                            onMoreFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onMoreFailure(error);
                    }
                });
        request.setShouldCache(true);
        request.needCookie();
        // next can run before any refresh, for example after loadCache alone, so the converter is
        // created on demand.
        if (duplicateConverter == null) {
            duplicateConverter = new RemoveDuplicateConverter<>();
        }
        request.converter(duplicateConverter);
        RequestManager.executeRequest(request, this);
    }

    /**
     * Cancels only the requests tagged with this presenter, leaving collect, praise, report and
     * cache requests running.
     */
    public void cancelLoadNet() {
        RequestManager.cancelAll(this);
    }

    public final void cancelNet() {
        RequestManager.cancelAll(this);
        RequestManager.cancelAll(collectTag);
        RequestManager.cancelAll(praiseTag);
        RequestManager.cancelAll(reportTag);
    }

    public final void cancelCache() {
        RequestManager.cancelAll(cacheTag);
    }


    @Override
    public void onDestroy() {
        // Base teardown runs first, and then every request tag this presenter uses is cancelled.
        super.onDestroy();
        cancelNet();
        cancelCache();
    }

}
