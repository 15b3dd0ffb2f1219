/*
 * Drives the notification list: loadCache shows a cached first page, refresh fetches the first
 * page from the network, next appends later pages, and deleteNotice and refreshMsgNumber handle
 * deletion and message counts. Cached and fresh first pages share a cache key made of the list URL
 * plus the user's uid, so accounts do not read each other's cache. Cache reads are tagged with a
 * separate cacheTag object, so a finished refresh can cancel a pending cache read without touching
 * network requests tagged with the presenter. doingLoadMore tracks a running next call, and mInit
 * records that refresh has run at least once.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.GsonPolicyRequest;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.user.XcarNotifyFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.PersonalCenterMsgNumber;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.XcarNotifyList;

import java.util.Locale;

public class XcarNotifyPresenter extends RefreshAndMorePresenter<XcarNotifyFragment, XcarNotifyList, XcarNotifyList> {
    /**
     * True from the start of next until its callback runs or cancelLoadNet clears it; exposed
     * through isDoingLoadMore.
     */
    private boolean doingLoadMore;
    /**
     * Tag for cache-only requests, kept apart from the presenter tag so the two groups can be
     * cancelled on their own.
     */
    private Object cacheTag = new Object();
    /**
     * Set by refresh and never cleared here, so getInitStatus reports whether a network refresh
     * was ever started.
     */
    private boolean mInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
        // Cache reads use their own tag, so they need a separate cancel.
        RequestManager.cancelAll(cacheTag);
    }

    public void cancelLoadNet() {
        // The offset rollback and the flag reset go with the cancel, since a cancelled next may
        // never reach the callback that clears doingLoadMore.
        rollbackOffset();
        RequestManager.cancelAll(this);
        doingLoadMore = false;
    }

    public boolean isDoingLoadMore() {
        return doingLoadMore;
    }

    public void loadCache() {
        final String url = createURL();
        final GsonPolicyRequest<XcarNotifyList> request = new GsonPolicyRequest<XcarNotifyList>(url, XcarNotifyList.class,
                new CacheCallBack<XcarNotifyList>() {
                    @Override
                    public void onCacheResponse(XcarNotifyList response) {
                        // Only a successful cached body is shown; a missing or failed cache entry
                        // is ignored, as is onCacheErrorResponse.
                        if (null != response) {
                            if (response.isSuccess()) {
                                onCacheSuccess(response);
                                onMoreFinal(response.hasMore());
                            }
                        }
                    }

                    @Override
                    public void onCacheErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            public String getCacheKey() {
                // Appending the uid keeps each account's cached list separate; refresh uses the
                // same key for its network request.
                return url + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };
        request.converter(new UnzipConverter<XcarNotifyList>());
        RequestManager.executeRequest(request, cacheTag);
    }

    public void refresh() {
        mInit = true;
        onRefreshStart();
        // resetOffset runs before createURL, so refresh asks for the first page even after several
        // next calls.
        resetOffset();

        final String url = createURL();
        PrivacyRequest<XcarNotifyList> request = new PrivacyRequest<XcarNotifyList>(url, XcarNotifyList.class,
                new CallBack<XcarNotifyList>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(error);
                    }

                    @Override
                    public void onResponse(XcarNotifyList response) {
                        // Once the network answers, a cache read still in flight is cancelled so
                        // stale cached data does not replace the fresh page.
                        RequestManager.cancelAll(cacheTag);

                        if (null == response) {
                            onRefreshFailure(R.string.text_net_error);
                        } else {
                            if (response.isSuccess()) {
                                onRefreshSuccess(response);
                                onMoreFinal(response.hasMore());
                            } else {
                                onRefreshFailure(response.getMessage());
                            }
                        }
                    }
                }) {
            @Override
            public String getCacheKey() {
                return url + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };

        request.needCookie();
        request.converter(new UnzipConverter<XcarNotifyList>());
        RequestManager.executeRequest(request, this);
    }

    public void next() {
        doingLoadMore = true;
        // Cancels pending presenter-tagged requests, including a running refresh, before asking
        // for the next page.
        cancelAllRequest(this);
        final PrivacyRequest<XcarNotifyList> request = new PrivacyRequest<>(createURL(), XcarNotifyList.class, new CallBack<XcarNotifyList>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                doingLoadMore = false;
                onMoreFailure(error);
            }

            @Override
            public void onResponse(XcarNotifyList response) {
                doingLoadMore = false;

                if (null == response) {
                    onMoreFailure(R.string.text_net_error);
                } else if (response.isSuccess()) {
                    onMoreSuccess(response);
                    onMoreFinal(response.hasMore());
                } else {
                    onMoreFailure(response.getMessage());
                }
            }
        });
        // Unlike refresh, which keeps the shared cache key, later pages are sent with caching
        // turned off.
        request.setShouldCache(false);
        request.needCookie();
        request.converter(new UnzipConverter<XcarNotifyList>());
        RequestManager.executeRequest(request, this);
    }

    public void deleteNotice(final String action, String ids) {
        final PrivacyRequest<Response> request = new PrivacyRequest<>(1, API.MY_NOTICE_DELETE, Response.class,
                new CallBack<Response>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(XcarNotifyFragment fragment) {
                                // Transport errors get the generic network-error text rather than
                                // the error's own message.
                                fragment.deleteFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Response response) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(XcarNotifyFragment fragment) {
                                if (null == response) {
                                    fragment.deleteFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                                } else {
                                    if (response.isSuccess()) {
                                        // The action is passed back so the fragment can tell which
                                        // kind of delete succeeded.
                                        fragment.deleteSuccess(action);
                                    } else {
                                        fragment.deleteFailure(response.getMessage());
                                    }
                                }
                            }
                        });
                    }
                }
        );

        // Action "2" sends no ids, action "1" also sends the ids string, and any other action
        // sends neither, leaving only type=2; for example, action "1" with ids "5,9" posts
        // action=1, ids=5,9 and type=2.
        if ("2".equals(action)) {
            request.body("action", "2");
        } else if ("1".equals(action)) {
            request.body("action", "1");
            request.body("ids", ids);
        }
        request.body("type", "2");

        request.needCookie();
        request.converter(new UnzipConverter<Response>());
        executeRequest(request, this);
    }

    public void refreshMsgNumber() {
        // Two callbacks are passed: the network result goes to the fragment, while a cached result
        // goes straight to NavigationActivity.showMessageCount.
        final PrivacyRequest<PersonalCenterMsgNumber> req = new PrivacyRequest<PersonalCenterMsgNumber>(API.REFRESH_MSG_NUMBER, PersonalCenterMsgNumber.class, new CallBack<PersonalCenterMsgNumber>() {
            @Override
            public void onResponse(final PersonalCenterMsgNumber response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(XcarNotifyFragment fragment) {
                        fragment.onShowRefreshMsgNumber(response);
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, new CacheCallBack<PersonalCenterMsgNumber>() {
            @Override
            public void onCacheResponse(PersonalCenterMsgNumber response) {
                if (null != response) {
                    if (response.isSuccess()) {
                        NavigationActivity.showMessageCount(response);
                    }
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public String getCacheKey() {
                return API.REFRESH_MSG_NUMBER + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };
        req.needCookie();
        // Requests the cache-then-network policy with caching on, and the uid in the cache key
        // keeps each account's stored count apart.
        req.setPolicy(RequestPolicy.CACHE_THEN_NET);
        req.converter(new UnzipConverter<PersonalCenterMsgNumber>());
        req.setShouldCache(true);
        RequestManager.executeRequest(req, this);
    }

    public boolean getInitStatus(){
        return mInit;
    }

    private String createURL() {
        // Offset and limit (20, set in onCreate) fill the MY_NOTICE template in that order; right
        // after resetOffset, this requests the first page.
        return String.format(Locale.getDefault(), API.MY_NOTICE, getOffset(), getLimit());
    }

}
