/*
 * Drives a user's home page: it loads profile info from cache and from the network, toggles follow
 * for regular and self-media accounts, reads the follow status and changes blacklist state. Only
 * loadCache runs under cacheTag. Every other request runs under the presenter's own tag, so
 * cancelAll stops both groups. A network refresh result, success or error, cancels a pending cache
 * read first. Callbacks reach the view through stashOrRun, with either UIRunnableImpl, which calls
 * getView, or PresenterRunnableImpl, which receives the view.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CommEntity;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.PersonalInfo;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class HomePagePresenter extends RefreshAndMorePresenter<HomePageFragment, PersonalInfo, PersonalInfo> {

    /**
     * Separate tag for the cache read, so refresh callbacks can cancel it without touching other
     * requests.
     */
    private Object cacheTag = new Object();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAll();
    }

    /**
     * Cancels both the presenter-tagged requests and the cache read; onDestroy calls it as well.
     */
    public void cancelAll() {
        RequestManager.cancelAll(this);
        RequestManager.cancelAll(cacheTag);
    }

    public void refresh(String uid) {
        onRefreshStart();
        String url = buildUrl(uid);
        PrivacyRequest<PersonalInfo> request = new PrivacyRequest<>(url, PersonalInfo.class, new CallBack<PersonalInfo>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // The cache read is cancelled on error as well as on success, and the error is
                // then turned into a message for the view.
                RequestManager.cancelAll(cacheTag);
                onRefreshFailure(VolleyErrorUtils.convertErrorToMessage(error));
            }

            @Override
            public void onResponse(final PersonalInfo response) {
                RequestManager.cancelAll(cacheTag);
                // A null body is reported as a generic VolleyError message and returns before any
                // stashOrRun.
                if (response == null) {
                    onRefreshFailure(VolleyErrorUtils.convertErrorToMessage(new VolleyError()));
                    return;
                }
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response.isSuccess()) {
                            onRefreshSuccess(response);
                        } else {
                            onRefreshFailure(response.getMessage());
                        }
                    }
                });
            }
        });
        // Caching is on, for the same URL that loadCache builds through buildUrl.
        request.setShouldCache(true);
        request.converter(new UnzipConverter<PersonalInfo>());
        request.needCookie();
        RequestManager.executeRequest(request, HomePagePresenter.this);
    }

    public void loadCache(String uid) {
        String url = buildUrl(uid);
        PrivacyRequest<PersonalInfo> request = new PrivacyRequest<>(url, PersonalInfo.class, new CacheCallBack<PersonalInfo>() {
            @Override
            public void onCacheErrorResponse(VolleyError error) {

            }

            @Override
            public void onCacheResponse(final PersonalInfo response) {
                // Only a successful cached profile reaches the view, but setCacheSuccess(true)
                // runs on any cache response, including a null or failed one.
                if (response != null && response.isSuccess()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            onCacheSuccess(response);
                        }
                    });
                }
                setCacheSuccess(true);
            }
        });
        request.setShouldCache(true);
        request.converter(new UnzipConverter<PersonalInfo>());
        request.needCookie();
        RequestManager.executeRequest(request, cacheTag);
    }

    /**
     * Self-media accounts use their own endpoint, method 0 from getHttpMethod, and send the id as
     * fuid. Other accounts use method 1 and send it as uid. Both send the action.
     */
    public void follow(final int action, final String uid, boolean isSelfMedia) {
        PrivacyRequest<FollowResponse> request = new PrivacyRequest<>(getHttpMethod(isSelfMedia), buildFollowUrl(isSelfMedia),
                FollowResponse.class,
                new CallBack<FollowResponse>() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                getView().onFollowFailed(VolleyErrorUtils.convertErrorToMessage(error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final FollowResponse response) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                // 在对方的列表里面刷新关注状态，发布关注状态变更事件
                                EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(Long.parseLong(uid), response.getState()));
                                getView().onFollowSuccess(action, response);
                            }
                        });
                    }
                });
        request.body("action", action);
        if(isSelfMedia) {
            request.body("fuid", uid);
        }else {
            request.body("uid", uid);
        }
        request.needCookie();
        request.converter(new UnzipConverter<FollowResponse>());
        // Runs under the presenter tag, so cancelAll also stops a follow that is in progress.
        executeRequest(request, HomePagePresenter.this);
    }

    private String buildFollowUrl(boolean isSelfMedia) {
        if(isSelfMedia) {
            return API.SELF_MEDIA_FOLLOW_CANCEL_FOLLOW_URL;
        }else {
            return API.FOLLOW_CANCEL_FOLLOW_URL;
        }
    }

    /**
     * Fetches the profile URL again only to read the follow status. Errors and unsuccessful
     * responses are ignored.
     */
    public void getFollowStatus(String uid) {
        String url = buildUrl(uid);
        PrivacyRequest<PersonalInfo> request = new PrivacyRequest<>(url, PersonalInfo.class, new CallBack<PersonalInfo>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
            }

            @Override
            public void onResponse(final PersonalInfo response) {
                if (response != null && response.isSuccess()) {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(HomePageFragment view) {
                            view.setFollowStatus(response.getFollowStatus());
                        }
                    });
                }
            }
        });
        request.setShouldCache(true);
        request.converter(new UnzipConverter<PersonalInfo>());
        request.needCookie();
        RequestManager.executeRequest(request, HomePagePresenter.this);
    }

    /**
     * build the home page url
     */
    private String buildUrl(String uid) {
        // Example: uid "123" is formatted into USER_INFO_URL with the default locale. refresh,
        // loadCache and getFollowStatus all share this URL.
        return String.format(Locale.getDefault(), API.USER_INFO_URL, uid);
    }

    /**
     * Sends uid and action to the blacklist endpoint. A response reaches the view only when
     * isSuccess is true. Then errorCode 1 means success and any other code means failure, both
     * carrying errorMsg. A null or unsuccessful response, unlike a network error, produces no view
     * call.
     */
    public void blacklist(String uid, final int action) {
        PrivacyRequest<CommEntity> request = new PrivacyRequest<>(API.BLACKLIST_URL, CommEntity.class,
                new CallBack<CommEntity>() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                getView().onBlacklistFail(VolleyErrorUtils.convertErrorToMessage(error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final CommEntity response) {
                        if (response != null && response.isSuccess()) {
                            stashOrRun(new PresenterRunnableImpl() {
                                @Override
                                public void iRun(HomePageFragment view) {
                                    if(response.getErrorCode()== 1) {
                                        view.onBlacklistSuccess(response.getErrorMsg());
                                    }else {
                                        view.onBlacklistFail(response.getErrorMsg());
                                    }
                                }
                            });
                        }
                    }
                });
        request.body("uid", uid);
        request.body("action", action);
        request.setShouldCache(true);
        request.converter(new UnzipConverter<CommEntity>());
        request.needCookie();
        RequestManager.executeRequest(request, HomePagePresenter.this);
    }

    // 0 is GET, 1 is POST
    private int getHttpMethod(boolean isSelfMedia) {
        if(isSelfMedia) {
            return 0;
        }else {
            return 1;
        }
    }

}
