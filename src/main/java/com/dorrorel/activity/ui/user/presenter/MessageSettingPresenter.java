/*
 * Loads the logged-in user's push-message settings and sends changes to single settings.
 * loadSettings can read from the cache alone or from the network, with results reaching the
 * refresh and cache hooks of the base presenter. upDateSetting sends one setting under its own
 * tag; if the server refuses it or the request fails, it reloads from the network so the view
 * matches the server.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.MessageSettingFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.entity.PushMsgSettingList;

public class MessageSettingPresenter extends RefreshAndMorePresenter<MessageSettingFragment, PushMsgSettingList, PushMsgSettingList> {

    /**
     * Own tag for update requests, so an update can be cancelled without touching the load
     * requests tagged with the presenter.
     */
    private String mTagUpdate = "tagUpdate";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(mTagUpdate);
    }

    /**
     * true reads the cached copy only (CACHE_ONLY), and false uses the default network policy.
     * Cached results go to onCacheSuccess, and network results go to onRefreshSuccess or
     * onRefreshFailure.
     */
    public void loadSettings(boolean policy) {
        final PrivacyRequest<PushMsgSettingList> request;
        request = new PrivacyRequest<PushMsgSettingList>(0, policy ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT,
                createUrl(), PushMsgSettingList.class, new CallBack<PushMsgSettingList>() {
            @Override
            public void onResponse(PushMsgSettingList response) {
                // A null response is dropped without any callback.
                if (response != null) {
                    if (response.isSuccess()) {
                        onRefreshSuccess(response);
                    } else {
                        onRefreshFailure(response.getMessage());
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }
        }, new CacheCallBack<PushMsgSettingList>() {
            @Override
            public void onCacheResponse(PushMsgSettingList response) {
                if (response != null && response.isSuccess()) {
                    onCacheSuccess(response);
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {

            }
        }) {
            // settings are cached per logged-in user
            @Override
            public String getCacheKey() {
                // The uid is appended to the default key, so each account has its own cached
                // settings.
                return super.getCacheKey() + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };
        request.needCookie();
        // The network reply is cached so a later cache-only call can read it.
        request.setShouldCache(true);
        request.converter(new UnzipConverter<PushMsgSettingList>());
        RequestManager.executeRequest(request, this);
    }


    /**
     * stype selects the setting and status is sent as 1 or 0. Any update still in flight is
     * cancelled first, so only the latest change is reported.
     */
    public void upDateSetting(int stype, boolean status) {
        cancelAllRequest(mTagUpdate);
        PrivacyRequest<Entity> request = new PrivacyRequest<>(1, API.USER_PUSH_SETTING_UPDATE, Entity.class,
                new CallBack<Entity>() {
                    @Override
                    public void onResponse(final Entity response) {
                        if (!response.isSuccess()) {
                            // Reload so the view shows the settings the server holds.
                            loadSettings(false);
                            return;
                        }
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                // The view is reached through stashOrRun, so a result that arrives
                                // while the view is away is handled by the base presenter rather
                                // than touching the view directly.
                                getView().onSetSuccess(response.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadSettings(false);
                    }
                });
        request.body("uid", LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid())
                .body("stype", stype)
                .body("status", status ? 1 : 0);
        request.setShouldCache(false);
        request.needCookie();
        request.converter(new UnzipConverter<Entity>());
        RequestManager.executeRequest(request, mTagUpdate);
    }

    private String createUrl() {
        // The user's uid is formatted into the settings URL, which also feeds the default cache
        // key.
        return String.format(API.USER_MSG_SETTING_URL, LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid());
    }
}
