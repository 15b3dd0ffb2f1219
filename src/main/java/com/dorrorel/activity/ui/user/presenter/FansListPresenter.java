/*
 * Loads one user's paged fans list for FansListFragment and sends follow or unfollow calls for
 * entries in it. loadCache reads a cached page, refresh fetches the first page from the network
 * and then cancels the cache read, and next fetches later pages through the converter the earlier
 * call set up. Every list URL uses the fixed type TYPE_FANS with the user id, offset and page
 * size. The cache read, list requests and follow calls each have their own tag, so paging never
 * cancels a follow call.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.GsonPolicyRequest;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.ui.user.FansListFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.FanAndFollow;
import com.dorrorel.data.entity.FanAndFollowListEntity;
import com.dorrorel.data.entity.FollowResponse;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FansListPresenter extends RefreshAndMorePresenter<FansListFragment, FanAndFollowListEntity, FanAndFollowListEntity> {

    /**
     * Fixed type value formatted into every list URL, where FanAndFollowListPresenter takes the
     * type from its caller instead.
     */
    private static final Object TYPE_FANS = 1;
    // Tag of the cache request, cancelled once the network result arrives
    private Object cacheTag = new Object();
    /**
     * A separate tag for follow and unfollow requests, so list paging does not cancel them.
     */
    private Object followTag = new Object();
    /**
     * Replaced by loadCache and refresh and reused by next, so next needs one of those two to have
     * run first.
     */
    private RemoveDuplicateConverter<FanAndFollowListEntity> converter;
    /**
     * True while a next request is pending. It is cleared in next's callbacks or by cancelLoadNet.
     */
    private boolean doingLoadMore;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Twenty entries per page, the limit used in createURL and in each new converter.
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache, list and follow requests use different tags, so all must be cancelled.
        RequestManager.cancelAll(this);
        RequestManager.cancelAll(cacheTag);
        RequestManager.cancelAll(followTag);
    }

    /**
     * Calls rollbackOffset and cancels the list requests tagged with this presenter. The flag is
     * reset here because only next's callbacks would otherwise clear it.
     */
    public void cancelLoadNet() {
        rollbackOffset();
        RequestManager.cancelAll(this);
        doingLoadMore = false;
    }

    public boolean isDoingLoadMore() {
        return doingLoadMore;
    }

    public void loadCache(int uid) {
        converter = new RemoveDuplicateConverter<>(getLimit());
        final GsonPolicyRequest<FanAndFollowListEntity> request = new GsonPolicyRequest<>(createURL(uid), FanAndFollowListEntity.class, new CacheCallBack<FanAndFollowListEntity>() {
            @Override
            public void onCacheResponse(FanAndFollowListEntity cache) {
                // Only a non-null, successful cached page reaches the view. Cache errors are
                // dropped.
                if (null != cache && cache.isSuccess()) {
                    onCacheSuccess(cache);
                    onMoreFinal(cache.isFinal());
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {
            }
        });
        request.converter(converter);
        RequestManager.executeRequest(request, cacheTag);
    }

    public void refresh(int uid) {
        onRefreshStart();
        converter = new RemoveDuplicateConverter<>(getLimit());
        PrivacyRequest<FanAndFollowListEntity> request = new PrivacyRequest<>(createURL(uid), FanAndFollowListEntity.class, new CallBack<FanAndFollowListEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(FanAndFollowListEntity response) {
                // Cancels the cache read before checking the result, so a cached page cannot
                // arrive after this network response and replace it.
                RequestManager.cancelAll(cacheTag);
                if (response.isSuccess()) {
                    onRefreshSuccess(response);
                    onMoreFinal(response.isFinal());
                } else {
                    onRefreshFailure(response.getMessage());
                }
            }
        });
        request.converter(converter);
        request.needCookie();
        RequestManager.executeRequest(request, this);
    }

    public void next(int uid) {
        doingLoadMore = true;
        // A pending refresh or earlier next is cancelled here. Follow calls, tagged with
        // followTag, are not affected.
        cancelAllRequest(this);
        PrivacyRequest<FanAndFollowListEntity> request = new PrivacyRequest<>(createURL(uid), FanAndFollowListEntity.class, new CallBack<FanAndFollowListEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                doingLoadMore = false;
                onMoreFailure(error);
            }

            @Override
            public void onResponse(FanAndFollowListEntity response) {
                doingLoadMore = false;
                if (response.isSuccess()) {
                    onMoreSuccess(response);
                    onMoreFinal(response.isFinal());
                } else {
                    onMoreFailure(response.getMessage());
                }
            }
        });
        // Later pages skip the request cache.
        request.setShouldCache(false);
        request.converter(converter);
        request.needCookie();
        RequestManager.executeRequest(request, this);
    }

    public void follow(final int action, final FanAndFollow data) {
        // Posts the action code and the fans id of the entry. Results reach the view through
        // stashOrRun.
        PrivacyRequest<FollowResponse> request = new PrivacyRequest<>(1, API.FOLLOW_CANCEL_FOLLOW_URL, FollowResponse.class, new CallBack<FollowResponse>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onFollowFailed(VolleyErrorUtils.convertErrorToMessage(error), data);
                    }
                });
            }

            @Override
            public void onResponse(final FollowResponse response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response.isSuccess()) {
                            // On success, the new state the server reports for that user is
                            // broadcast as a FollowChangedEvent before the view is updated.
                            EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(
                                    data.getFansId(), response.getState()));
                            getView().onFollowSuccess(response.getMessage(), data, response);
                        } else {
                            getView().onFollowFailed(response.getMessage(), data);
                        }
                    }
                });
            }
        });
        request.body("action", action);
        request.body("uid", data.getFansId());
        request.needCookie();
        request.converter(new UnzipConverter<FollowResponse>());
        // The separate tag keeps this call alive through next and cancelLoadNet. onDestroy cancels
        // it.
        executeRequest(request, followTag);
    }

    /**
     * For example, uid 42, offset 20 and limit 20 format the URL with 1, 42, 20 and 20.
     */
    private String createURL(int uid) {
        return String.format(Locale.getDefault(), API.FAN_AND_FOLLOW_LIST_URL, TYPE_FANS, uid, getOffset(), getLimit());
    }
}
