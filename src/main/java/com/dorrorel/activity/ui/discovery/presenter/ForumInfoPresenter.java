/*
 * Fetches the forum info entity for one id through two separate requests: loadCache passes only a
 * CacheCallBack and forwards a successful cached entity to the fragment, while loadNet shows a
 * progress bar and fetches the entity from the network. Cache requests are tagged with catchTag
 * and network requests with the presenter itself. A network answer, success or failure, first
 * cancels any cache request still pending under catchTag. Both methods build the same formatted
 * URL, ask for cookies, decode through an UnzipConverter and reach the view through stashOrRun.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.discovery.ForumInfoFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.ForumInfoEntity;

import java.util.Locale;

public class ForumInfoPresenter extends BasePresenter<ForumInfoFragment> {

    /**
     * Separate tag for cache requests, so they can be cancelled on their own without touching the
     * network request tagged with this.
     */
    private final Object catchTag = new Object();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tags are cancelled because loadCache and loadNet register their requests under
        // different ones.
        RequestManager.cancelAll(this);
        RequestManager.cancelAll(catchTag);
    }

    public void loadCache(long id) {
        // The long id is formatted into the API template with the default locale; loadNet builds
        // the identical URL.
        String url = String.format(Locale.getDefault(), API.GET_FORUMINFO, id);

        PrivacyRequest<ForumInfoEntity> request = new PrivacyRequest<>(url, ForumInfoEntity.class, new CacheCallBack<ForumInfoEntity>() {
            @Override
            public void onCacheResponse(final ForumInfoEntity response) {
                // Null or unsuccessful cached entities are dropped silently, so the view only
                // hears about cache data that reports success.
                if (null == response || !response.isSuccess()) return;
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onCacheSuccess(response);
                    }
                });
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {
                //nothing to do.
            }
        });
        request.needCookie();
        request.converter(new UnzipConverter<ForumInfoEntity>());

        RequestManager.executeRequest(request, catchTag);
    }

    public void loadNet(long id) {
        // The progress bar is shown before the request is built; onRefreshSuccess or onRefreshFail
        // follows from the callback below.
        getView().onShowProgressBar();
        String url = String.format(Locale.getDefault(), API.GET_FORUMINFO, id);

        PrivacyRequest<ForumInfoEntity> request = new PrivacyRequest<>(url, ForumInfoEntity.class, new CallBack<ForumInfoEntity>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // Runs before the view is told of the failure, so a pending cache request is
                // cancelled on error as well as on success.
                RequestManager.cancelAll(catchTag);
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // The error is turned into a message using the view's context, inside the
                        // UI runnable.
                        getView().onRefreshFail(VolleyErrorUtils.convertErrorToMessage(getView().getContext(), error));
                    }
                });
            }

            @Override
            public void onResponse(final ForumInfoEntity response) {
                RequestManager.cancelAll(catchTag);
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onRefreshSuccess(response);
                    }
                });
            }
        });
        request.needCookie();
        request.converter(new UnzipConverter<ForumInfoEntity>());

        RequestManager.executeRequest(request, this);
    }
}
