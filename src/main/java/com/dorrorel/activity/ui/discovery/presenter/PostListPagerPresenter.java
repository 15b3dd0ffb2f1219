/*
 * Presents one forum's paged post list. loadNet starts a refresh from offset zero with a
 * cache-then-network request, next fetches the following page through a duplicate-removing
 * converter, and cancelLoadNet aborts paging. Results reach PostListPagerFragment through the base
 * class's refresh, more and cache hooks, or through stashOrRun runnables that receive the view.
 * resolveArgs and initVersion must run before loading, since forumId and version feed every list
 * URL that buildURL makes. refreshUser pages a recommended-user list by its own offset, and
 * addOrRemoveFollow posts a follow change, broadcasts it on EventBus and reports back to the view.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calradex.volley.AuthFailureError;
import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.discovery.PostListPagerFragment;
import com.dorrorel.activity.ui.forum.holder.PostRecommendUserItemHolder;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.Post;
import com.dorrorel.data.entity.PostAds;
import com.dorrorel.data.entity.PostIrUserEntities;
import com.dorrorel.data.entity.PostListEntity;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PostListPagerPresenter extends
        RefreshAndMorePresenter<PostListPagerFragment, PostListEntity, PostListEntity> {
    private static final String TAG = PostListPagerPresenter.class.getSimpleName();

    /**
     * Built anew by each loadNet and then used by every next call, so duplicate tracking starts
     * over with each refresh; next relies on loadNet having run first to set it.
     */
    private RemoveDuplicateConverter<PostListEntity> mConverter;
    /**
     * Separate tag that onDestroy and both refresh callbacks cancel, apart from the presenter's
     * own request tag.
     */
    private Object cacheTag = new Object();
    private long forumId;
    private int sortType;
    private String version;

    /**
     * True from the start of next until its response or error arrives, or until cancelLoadNet or
     * addOrRemoveFollow clears it because they cancel the pending request and no callback will
     * come.
     */
    private boolean doingLoadMore;

    /**
     * Offset for the recommended-user request; it grows by mIrLitmit for each list received, e.g.
     * 0, 10, 20, and returns to 0 when a response carries no list or when loadNet refreshes.
     */
    private int mIrOffset = 0;
    private final int mIrLitmit = 10;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // A page size of 20 becomes the getLimit() value that buildURL formats into each list URL.
        configLimit(20);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Both tags are cancelled so neither the list requests nor anything queued under cacheTag
        // calls back after the view is gone.
        RequestManager.cancelAll(this);
        RequestManager.cancelAll(cacheTag);
    }

    /**
     * Reads the app's versionName for the list URL; if the package lookup fails, version stays
     * null and the stack trace is only printed.
     */
    public void initVersion(Context context) {

        String packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void resolveArgs(Bundle args) {

        // -1 marks a missing value; a missing forum id is fatal below, while a missing sortType is
        // kept and sent as -1.
        forumId = args.getLong("key_forumId", -1);
        sortType = args.getInt("key_sortType", -1);

        if (-1 == forumId) {
            throw new IllegalArgumentException("must post forum id");
        }
    }

	public boolean isDoingLoadMore() {
		return doingLoadMore;
	}

	/**
	 * Calls rollbackOffset, cancels every request tagged with this presenter, and clears
	 * doingLoadMore so isDoingLoadMore reports false afterwards.
	 */
	public void cancelLoadNet() {
        rollbackOffset();
        RequestManager.cancelAll(this);
        doingLoadMore = false;
    }

    /**
     * Refresh path: onRefreshStart and resetOffset run before buildURL so the URL carries the
     * reset offset, and the recommended-user offset restarts at 0 as well.
     */
    public void loadNet(int orderType) {

        onRefreshStart();
        resetOffset();

        mIrOffset = 0;

        String url = buildURL(orderType, sortType, version);
        PrivacyRequest<PostListEntity> request = new PrivacyRequest<PostListEntity>(url,
                PostListEntity.class,
        	    new CallBack<PostListEntity>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The network answer ends the wait, so anything queued under cacheTag is
                        // cancelled in either outcome.
                        cancelAllRequest(cacheTag);


                        onRefreshFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }

                    @Override
                    public void onResponse(final PostListEntity response) {
                        cancelAllRequest(cacheTag);

                        // Success feeds the refresh hook, tells the base class whether more pages
                        // exist, and fires the exposure URLs of the top ads and of each post.
                        if (response.isSuccess()) {
                            onRefreshSuccess(response);

                            onMoreFinal(response.hasMore());

                            exposeUrls(response.getTopAds());
                            exposeUrls(response.getPostList());
                        } else if (response.hasNoPermission()) {
                            // A no-permission answer from the network marks the cache step as
                            // successful and tells the view with false as the second argument,
                            // while the cache path passes true.
                            stashOrRun(new PresenterRunnableImpl() {
                                @Override
                                public void iRun(PostListPagerFragment view) {
                                    setCacheSuccess(true);
                                    view.onNoPermission(response.getMessage(), false);
                                }
                            });
                        } else {
                            onRefreshFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                        }
                    }
                }, new CacheCallBack<PostListEntity>() {
                    @Override
                    public void onCacheResponse(final PostListEntity response) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(PostListPagerFragment view) {
                                if (response != null){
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
                            public void iRun(PostListPagerFragment view) {
                                setCacheSuccess(false);
                            }
                        });
                    }
                }) {

            @Override
            public String getCacheKey() {
                String cookie = "";
                try {
                    cookie = (String) getHeaders().get("Cookie");
                    if (TextUtil.isEmpty(cookie)) {
                        cookie = "";
                    }
                } catch (AuthFailureError authFailureError) {
                    cookie = "";
                    authFailureError.printStackTrace();
                }
                return url + cookie;
            }
        };

        // Fresh converter for the pages that follow; the refresh request itself only unzips.
        mConverter = new RemoveDuplicateConverter<>();
        request.converter(new UnzipConverter<PostListEntity>());
        request.needCookie();
		request.setShouldCache(true);
        // CACHE_THEN_NET together with shouldCache lets the cache callbacks fire as well as the
        // network callbacks above.
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        RequestManager.executeRequest(request, this);
    }

    /**
     * Load-more path: cancels requests tagged with this presenter, including a running refresh,
     * before starting, and uses whatever offset the base class holds when buildURL runs.
     */
    public void next(int orderType) {

        doingLoadMore = true;
        cancelAllRequest(this);
        stashOrRun(new PresenterRunnableImpl() {
            @Override
            public void iRun(PostListPagerFragment view) {
                view.onLoadMoreStart();
            }
        });

        String url = buildURL(orderType, sortType, version);
        PrivacyRequest request = new PrivacyRequest<PostListEntity>(url, PostListEntity.class,
        		new CallBack<PostListEntity>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        doingLoadMore = false;
                        onMoreFailure(VolleyErrorUtils.convertErrorToMessage(XcarKt.sGetApplicationContext(), error));
                    }

                    @Override
                    public void onResponse(PostListEntity response) {
                        doingLoadMore = false;
                        if (response.isSuccess()) {
                            onMoreSuccess(response);
                            onMoreFinal(response.hasMore());
                        } else {
                            onMoreFailure(response.getMessage());
                        }
                    }
                });

        // Shares the converter created by the last loadNet, so each page is checked against what
        // earlier pages delivered; load-more pages are not cached.
        request.converter(mConverter);
        request.needCookie();
        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }

    /**
     * Requests the user list at the current mIrOffset; the offset only advances when a response
     * with a non-null list comes back, so after a failure the next call asks for the same page
     * again.
     */
    public void refreshUser() {
        PrivacyRequest<PostIrUserEntities> irUserRequest = new PrivacyRequest<PostIrUserEntities>(
                Request.Method.GET,String.format(API.POST_IR_USER_URL, mIrOffset),
                PostIrUserEntities.class,
                new CallBack<PostIrUserEntities>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(PostListPagerFragment view) {
                                view.refreshIrUserFailure();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final PostIrUserEntities response) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(PostListPagerFragment view) {
                                if (null != response && null != response.getIrUserList()) {
                                    mIrOffset += mIrLitmit;
                                    view.refreshIrUserSuccess(response);
                                } else {
                                    mIrOffset = 0;
                                }
                            }
                        });
                    }
                }
        );

        irUserRequest.needCookie();
        irUserRequest.converter(new UnzipConverter<PostIrUserEntities>());

        RequestManager.executeRequest(irUserRequest, this);
    }

    /**
     * Cancels this presenter's pending list requests first and clears doingLoadMore, since a
     * cancelled load-more will not call back; results go to the view together with the holder,
     * list and position passed in.
     */
    public void addOrRemoveFollow(final long userId, final boolean follow,
                                  final PostRecommendUserItemHolder recommendUserItemHolder, final RecyclerView rv, final int position) {
        cancelAllRequest(this);
        doingLoadMore = false;

        String url = API.FOLLOW_CANCEL_FOLLOW_URL;

        CallBack<FollowResponse> listener = new CallBack<FollowResponse>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(PostListPagerFragment view) {
                        view.onFollowFailure(userId, recommendUserItemHolder, VolleyErrorUtils.convertErrorToMessage(getView()
                                .getContext(), error));
                    }
                });
            }

            @Override
            public void onResponse(final FollowResponse response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(PostListPagerFragment view) {
                        if (null == response) {
                            view.onFollowFailure(userId, recommendUserItemHolder,
                                    XcarKt.sGetApplicationContext().getString(R.string.text_follow_net_error));
                        }else if (!response.isSuccess()) {
                            view.onFollowFailure(userId, recommendUserItemHolder, response.getMessage());
                        } else {

                            // Broadcast before the view update so other subscribers learn the new
                            // follow state returned by the server.
                            EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(userId, response.getState()));

                            view.onFollowSuccess(userId, response, recommendUserItemHolder, rv, position, follow);
                        }
                    }
                });
            }
        };
        PrivacyRequest<FollowResponse> request = new PrivacyRequest<FollowResponse>(Request.Method.POST, url,FollowResponse.class,listener);
        request.setShouldCache(false);
        request.converter(new UnzipConverter<FollowResponse>());
        request.needCookie();
        // action: 1 follows, 2 cancels the follow
        request.body("action", follow ? 1 : 2).body("uid", userId);

        // Submitted with this presenter passed as the tag, like the other requests here.
        executeRequest(request, this);
    }



    /**
     * Sends the ad's exposure URLs only when the list is non-null and non-empty.
     */
    private void exposeUrls(PostAds postAds) {
        if (postAds != null) {
            List<String> nUrls = postAds.getExposureUrl();
            if (nUrls != null && nUrls.size() > 0) {
                ExposeExtension.INSTANCE.exposeUrls(nUrls);
            }
        }
    }

    /**
     * Each post's exposure list is handed over as it is, in list order; a null post list sends
     * nothing.
     */
    private void exposeUrls(List<Post> postList) {
        if (postList != null) {
            for (Post post : postList) {
                ExposeExtension.INSTANCE.exposeUrls(post.getExposureUrl());
            }
        }
    }



    /**
     * Fills API.POST_LIST with forum id, order type, sort type, current offset, page limit,
     * version and a fixed 1; Locale.US keeps the numbers in ASCII digits whatever the device
     * locale.
     */
    private String buildURL(int orderType, int sortType, String version) {
        return String.format(Locale.US, API.POST_LIST, forumId, orderType, sortType, getOffset(),
                getLimit(), version, 1);
    }
}
