/*
 * Loads pages of topics from API.TOPIC_LIST, filled with the current offset and a limit of 20, and
 * passes the results to the PrePresenter callbacks. A refresh reads either the cache alone or the
 * network. Load-more always uses the network and is never cached. Both paths share mConverter: a
 * refresh creates it, and later load-more requests reuse it. Network requests are tagged with the
 * presenter, and cache-only reads are tagged with "cache". As a result, cancelAllRequest(this)
 * stops network work but leaves cache reads running.
 */
package com.dorrorel.activity.ui.topic.presenter;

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
import com.dorrorel.activity.ui.base.PrePresenter;
import com.dorrorel.activity.ui.topic.TopicListFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.TopicListInfo;
import com.dorrorel.data.model.TopicEntity;

import java.util.List;

public class TopicListPresenter extends PrePresenter<TopicListFragment, List<TopicEntity>, List<TopicEntity>> {

    /**
     * A new converter is made on each refresh and kept for the pages loaded after it; onLoadMore
     * creates one only if no refresh ran before.
     */
    private RemoveDuplicateConverter<TopicListInfo> mConverter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configLimit(20);
    }

    @Override
    public Object getCacheTag() {
        // This tag differs from the presenter object, so cancelAllRequest(this) does not cancel
        // cache-only reads.
        return "cache";
    }

    public void onRefresh(boolean cacheOnly) {
        // A cache-only read neither signals a refresh start nor cancels anything. A network
        // refresh does both, which also stops a running load-more.
        if (!cacheOnly) {
            onRefreshStart();
            cancelAllRequest(this);
        }
        PrivacyRequest<TopicListInfo> request = new PrivacyRequest<TopicListInfo>(
                Request.Method.GET,
                cacheOnly ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT,
                createUrl(), TopicListInfo.class, new CallBack<TopicListInfo>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(TopicListInfo response) {
                // A null body is reported as a network error, while a body whose success flag is
                // false reports its own message.
                if (response == null) {
                    onRefreshFailure(R.string.text_net_error);
                } else {
                    if (response.isSuccess()) {
                        onRefreshSuccess(response.getLists());
                        // If hasMore is false, onMoreFinal(true) is called, so no further pages
                        // are offered.
                        onMoreFinal(!response.getHasMore());
                    } else {
                        onRefreshFailure(response.getMessage());
                    }
                }
            }
        }, new CacheCallBack<TopicListInfo>() {
            // Errors while reading the cache are ignored.
            @Override
            public void onCacheErrorResponse(VolleyError error) {
            }

            @Override
            public void onCacheResponse(TopicListInfo response) {
                // Only cached bodies that succeeded reach onCacheSuccess.
                if (response != null && response.isSuccess()) {
                    onCacheSuccess(response.getLists());
                    onMoreFinal(!response.getHasMore());
                }
            }

        }) {
            @Override
            public String getCacheKey() {
                // The signed-in user's uid is appended to the default key, so each user has a
                // separate cached list.
                return super.getCacheKey()+
                        LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };
        request.setShouldCache(true);
        request.converter(mConverter = new RemoveDuplicateConverter<>());
        executeRequest(request, cacheOnly ? getCacheTag(): this);
    }

    private String createUrl() {
        // The format takes the offset first and the limit second, both from PrePresenter.
        return String.format(API.TOPIC_LIST, getOffset(), getLimit());
    }

    public void onLoadMore() {
        // This flag is cleared again in both callbacks, whatever the outcome.
        mLoadingMore = true;
        cancelAllRequest(this);
        // This request uses the default policy, so it goes to the network.
        PrivacyRequest request = new PrivacyRequest<>(Request.Method.GET, createUrl(), TopicListInfo.class,
                new CallBack<TopicListInfo>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadingMore = false;
                onMoreFailure(R.string.text_net_error);
            }

            @Override
            public void onResponse(TopicListInfo response) {
                mLoadingMore = false;
                // A null response ends paging instead of reporting an error.
                if (null == response) {
                    onMoreFinal(true);
                } else {
                    if (response.isSuccess()) {
                        onMoreSuccess(response.getLists());
                        onMoreFinal(!response.getHasMore());
                    } else {
                        onMoreFailure(response.getMessage());
                    }
                }
            }
        });
        request.needCookie();
        request.setShouldCache(false);
        // The refresh's converter is reused when one exists, so the new page shares its state.
        if (null == mConverter) {
            mConverter = new RemoveDuplicateConverter<>();
        }
        request.converter(mConverter);
        executeRequest(request, this);
    }
}
