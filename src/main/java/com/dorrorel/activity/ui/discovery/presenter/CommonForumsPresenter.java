/*
 * Loads the common forums category list and feeds both a cache callback and a network callback
 * into the refresh lifecycle of RefreshAndMorePresenter. A cached list is shown through
 * onCacheSuccess, and an empty cache is reported to the view. A network failure is shown only when
 * no cache result has succeeded. Requests are cancelled when the presenter is destroyed.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.discovery.CommonForumsFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Forums;

import java.util.List;

public class CommonForumsPresenter<V extends CommonForumsFragment> extends
        RefreshAndMorePresenter<V, List<Forums.Category>, List<Forums.Category>> {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels after the base teardown, dropping any pending loads for this presenter.
        cancelAllRequest(this);
    }

    public void load(int forumType) {
        PrivacyRequest<Forums> request = new PrivacyRequest<Forums>(
                API.COMMON_FORUMS_LIST_URL, Forums.class,
                new CallBack<Forums>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // When cached categories have already succeeded, a network error is
                        // swallowed so they stay visible.
                        if (!isCacheSuccess()) {
                            onRefreshFailure(error);
                        }
                    }

                    @Override
                    public void onResponse(final Forums response) {
                        if (null == response) {
                            // A null body is routed through the same error path, so it too is
                            // ignored once the cache has succeeded.
                            onErrorResponse(new VolleyError());
                            return;
                        }
                        onRefreshSuccess(response.getCategories());
                    }
                },
                new CacheCallBack<Forums>() {
                    @Override
                    public void onCacheErrorResponse(VolleyError error) {
                    }

                    @Override
                    public void onCacheResponse(final Forums response) {
                        if (null != response) {
                            onCacheSuccess(response.getCategories());
                        } else {
                            stashOrRun(new UIRunnableImpl() {
                                @Override
                                public void uiRun() {
                                    getView().onCacheEmpty();
                                }
                            });
                        }
                    }
                });

        // The type selects which forum list is returned, and a fixed version string goes with
        // every request.
        request.body("type", forumType).body("version", "11.1.4");
        request.converter(new UnzipConverter<Forums>());
        // The first load asks for cache then network; once isCacheSuccess reports true, later
        // loads use RequestPolicy.DEFAULT instead.
        request.setPolicy(isCacheSuccess() ? RequestPolicy.DEFAULT : RequestPolicy.CACHE_THEN_NET);
        executeRequest(request, this);
    }
}
