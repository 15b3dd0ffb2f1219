/*
 * Loads a user's paged list of fan and follow entries, first from cache and then from the network,
 * and sends follow or unfollow requests for single entries. loadCache and refresh each build a
 * fresh RemoveDuplicateConverter sized to the page limit, and next reuses whichever one was built
 * last, so later pages pass through the same converter as the first. List requests are tagged with
 * the presenter itself, so cancelLoadNet and next cancel only those. The cache read uses cacheTag
 * and follow requests use followTag. The doingLoadMore flag is set when next starts and is cleared
 * by its callbacks or by cancelLoadNet.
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
import com.dorrorel.activity.ui.user.FollowListFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.FanAndFollow;
import com.dorrorel.data.entity.FanAndFollowListEntity;
import com.dorrorel.data.entity.FollowResponse;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FollowListPresenter extends RefreshAndMorePresenter<FollowListFragment, FanAndFollowListEntity, FanAndFollowListEntity> {

    /**
     * Shared by the cache, refresh and next requests of one load cycle. It is replaced on each
     * loadCache or refresh and reused as it is by next.
     */
    private RemoveDuplicateConverter<FanAndFollowListEntity> converter;
    /**
     * Passed as the first format argument of the list URL, ahead of uid, offset and limit.
     */
    private static final Object FOLLOW_STATUS = 2;
    /**
     * Tag for the cache-only read, kept apart from the presenter tag so that cancelling paged
     * requests leaves a pending cache read alone until a refresh response cancels it.
     */
    private Object cacheTag = new Object();
    /**
     * A separate tag for follow and unfollow requests, so list paging does not cancel them.
     */
    private Object followTag = new Object();
    /**
     * True from the start of next until its response, its error or cancelLoadNet; isDoingLoadMore
     * exposes it.
     */
    private boolean doingLoadMore;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Page size of 20, read back through getLimit for both the URL and the converter size.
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
     * Rolls the inherited offset back and aborts in-flight list requests, then clears
     * doingLoadMore so the flag does not stay set after cancellation.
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
        GsonPolicyRequest<FanAndFollowListEntity> request = new GsonPolicyRequest<FanAndFollowListEntity>(createURL(uid), FanAndFollowListEntity.class, new CacheCallBack<FanAndFollowListEntity>() {
            @Override
            public void onCacheResponse(FanAndFollowListEntity fanFollowListEntity) {
                // A null or unsuccessful cached entity is ignored, and cache errors are dropped
                // too, so a cache miss leaves the view to wait for refresh.
                if (null != fanFollowListEntity && fanFollowListEntity.isSuccess()) {
                    onCacheSuccess(fanFollowListEntity);
                    onMoreFinal(fanFollowListEntity.isFinal());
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
            public void onResponse(FanAndFollowListEntity entity) {
                // Network data arrived, so a still-pending cache read is cancelled and does not
                // follow the network result.
                RequestManager.cancelAll(cacheTag);
                // A response that reaches onResponse but reports failure goes to onRefreshFailure
                // with the server message rather than through the error path.
                if (entity.isSuccess()) {
                    onRefreshSuccess(entity);
                    onMoreFinal(entity.isFinal());
                } else {
                    onRefreshFailure(entity.getMessage());
                }
            }
        });
        request.converter(converter);
        request.needCookie();
        RequestManager.executeRequest(request, FollowListPresenter.this);
    }

    public void next(int uid) {
        doingLoadMore = true;
        // Drops any earlier list request under this presenter's tag, so a refresh and a next are
        // not in flight together.
        cancelAllRequest(FollowListPresenter.this);
        PrivacyRequest<FanAndFollowListEntity> request = new PrivacyRequest<>(createURL(uid), FanAndFollowListEntity.class, new CallBack<FanAndFollowListEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                doingLoadMore = false;
                onMoreFailure(error);
            }

            @Override
            public void onResponse(FanAndFollowListEntity entity) {
                doingLoadMore = false;
                if (entity.isSuccess()) {
                    onMoreSuccess(entity);
                    onMoreFinal(entity.isFinal());
                } else {
                    onMoreFailure(entity.getMessage());
                }
            }
        });
        // Later pages skip the cache, unlike refresh, which leaves the request's default caching
        // in place.
        request.setShouldCache(false);
        request.converter(converter);
        request.needCookie();
        RequestManager.executeRequest(request, FollowListPresenter.this);
    }

    /**
     * Sends the action and the entry's fans id to the follow endpoint. On success it posts the
     * server's new state and hands the same entry back to the view so the matching row can be
     * updated. On failure it passes the error or the server message. Both paths reach the view
     * through stashOrRun.
     */
    public void follow(final int action, final FanAndFollow data) {
        // method 1 is POST
        PrivacyRequest<FollowResponse> request = new PrivacyRequest<>(1, API.FOLLOW_CANCEL_FOLLOW_URL,
                FollowResponse.class,
                new CallBack<FollowResponse>() {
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
                                    // 发布关注状态变更事件
                                    EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(data.getFansId(), response.getState()));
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
        executeRequest(request, followTag);
    }

    private String createURL(int uid) {
        // Example: with limit 20, uid 7 and an offset of 40, the format receives 2, 7, 40, 20 in
        // that order, so the template's placeholders must follow that order.
        return String.format(Locale.getDefault(), API.FAN_AND_FOLLOW_LIST_URL, FOLLOW_STATUS, uid, getOffset(), getLimit());
    }
}
