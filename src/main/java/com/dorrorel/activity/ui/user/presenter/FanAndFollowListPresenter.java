/*
 * Loads one user's paged fan or follow list for FanAndFollowListFragment and sends follow or
 * unfollow calls for its entries. loadCache reads a cached page, refresh fetches the first page
 * from the network, and next fetches further pages with the converter that one of those two
 * created. The list type, user id, offset and page size all go into one formatted URL. List
 * requests are tagged with the presenter, the cache read with cacheTag and follow calls with
 * followTag, so each group can be cancelled on its own.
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
import com.dorrorel.activity.ui.user.FanAndFollowListFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.FanAndFollow;
import com.dorrorel.data.entity.FanAndFollowListEntity;
import com.dorrorel.data.entity.FollowResponse;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FanAndFollowListPresenter extends RefreshAndMorePresenter<FanAndFollowListFragment, FanAndFollowListEntity, FanAndFollowListEntity> {

    // Tag of the cache request, cancelled once the network result arrives
    private Object cacheTag = new Object();
    /**
     * A separate tag for follow and unfollow requests, so list paging does not cancel them.
     */
    private Object followTag = new Object();
    /**
     * Converter shared by every page of one list load. loadCache and refresh replace it and next
     * reuses the current one, so one of those two must run before next.
     */
    private RemoveDuplicateConverter<FanAndFollowListEntity> converter;
    /**
     * Set at the start of next and cleared in both of its callbacks or by cancelLoadNet; callers
     * read it through isDoingLoadMore.
     */
    private boolean doingLoadMore;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Page size of 20, used as the limit in every list URL and as the size given to each new
        // converter.
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // List requests are tagged with this presenter, the cache request with cacheTag and
        // follow requests with followTag, so all three tags must be cancelled.
        RequestManager.cancelAll(this);
        RequestManager.cancelAll(cacheTag);
        RequestManager.cancelAll(followTag);
    }

    /**
     * Stops list paging by calling rollbackOffset and cancelling every request tagged with this
     * presenter. It clears doingLoadMore itself, because otherwise only next's callbacks clear it.
     */
    public void cancelLoadNet() {
        rollbackOffset();
        RequestManager.cancelAll(this);
        doingLoadMore = false;
    }

    public boolean isDoingLoadMore() {
        return doingLoadMore;
    }

    public void loadCache(int type, int uid) {
        converter = new RemoveDuplicateConverter<>(getLimit());
        final GsonPolicyRequest<FanAndFollowListEntity> request = new GsonPolicyRequest<>(createURL(type, uid), FanAndFollowListEntity.class, new CacheCallBack<FanAndFollowListEntity>() {
            @Override
            public void onCacheResponse(FanAndFollowListEntity cache) {
                // A null cache, an unsuccessful cached payload and any cache error leave the view
                // untouched.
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

    public void refresh(int type, int uid) {
        onRefreshStart();
        converter = new RemoveDuplicateConverter<>(getLimit());
        PrivacyRequest<FanAndFollowListEntity> request = new PrivacyRequest<>(createURL(type, uid), FanAndFollowListEntity.class, new CallBack<FanAndFollowListEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(FanAndFollowListEntity response) {
                // Runs before the success check, so even a failed refresh stops the cache read and
                // a late cached page cannot reach onCacheSuccess after this network page.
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

    public void next(int type, int uid) {
        doingLoadMore = true;
        // Cancels any list request tagged with this presenter, including a pending refresh. Follow
        // calls use followTag and keep running.
        cancelAllRequest(this);
        PrivacyRequest<FanAndFollowListEntity> request = new PrivacyRequest<>(createURL(type, uid), FanAndFollowListEntity.class, new CallBack<FanAndFollowListEntity>() {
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
        // Pages fetched by next are not written to the request cache.
        request.setShouldCache(false);
        request.converter(converter);
        request.needCookie();
        RequestManager.executeRequest(request, this);
    }

    public void follow(final int action, final FanAndFollow data) {
        // Sends the action code and the entry's fans id to the follow endpoint. Both callbacks go
        // through stashOrRun before they touch the view.
        final PrivacyRequest<FollowResponse> request = new PrivacyRequest<>(1, API.FOLLOW_CANCEL_FOLLOW_URL, FollowResponse.class, new CallBack<FollowResponse>() {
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
                            getView().onFollowSuccess(response.getMessage(), data, response);
                        } else {
                            // When the server rejects the action, its reported state for that user
                            // is posted as a FollowChangedEvent before the view hears of the
                            // failure.
                            EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(data.getFansId(),
                                    response.getState()));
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
        // Tagged with followTag, so next and cancelLoadNet, which cancel by this presenter, leave
        // it running. Only onDestroy cancels it.
        executeRequest(request, followTag);
    }

    /**
     * Fills API.FAN_AND_FOLLOW_LIST_URL with type, uid, the base class offset and the limit, in
     * that order. For example, type 2, uid 42, offset 40 and limit 20 supply the values 2, 42, 40
     * and 20 to the format.
     */
    private String createURL(int type, int uid) {
        return String.format(Locale.getDefault(), API.FAN_AND_FOLLOW_LIST_URL, type, uid, getOffset(), getLimit());
    }
}
