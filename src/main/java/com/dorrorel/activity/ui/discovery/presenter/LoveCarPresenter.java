/*
 * Loads the list of forum letters for a given type, handing results to the cache, refresh and
 * failure helpers of RefreshAndMorePresenter. The request policy depends on isCacheSuccess():
 * until a cached result has succeeded it uses CACHE_THEN_NET, afterwards DEFAULT. Network errors
 * reach onRefreshFailure only while no cache result has succeeded. A null cache response is
 * reported to the view as onCacheEmpty instead.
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
import com.dorrorel.activity.ui.discovery.LoveCarFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.ForumLetters;

import java.util.List;

public class LoveCarPresenter extends RefreshAndMorePresenter<LoveCarFragment,
                List<ForumLetters.Letter>, List<ForumLetters.Letter>> {

    public void load(int loadType) {
        PrivacyRequest<ForumLetters> request = new PrivacyRequest<>(API.COMMON_FORUMS_LIST_URL,
                ForumLetters.class, new CallBack<ForumLetters>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed network load is reported only when isCacheSuccess() is false;
                        // once cached letters have been delivered, the error is ignored.
                        if (!isCacheSuccess())
                            onRefreshFailure(error);
                    }

                    @Override
                    public void onResponse(ForumLetters response) {
                        onRefreshSuccess(response.getLetters());
                    }
                }, new CacheCallBack<ForumLetters>() {
                    @Override
                    public void onCacheResponse(ForumLetters response) {
                        // Non-null cached data goes to onCacheSuccess directly, while a null
                        // response tells the view onCacheEmpty through stashOrRun.
                        if (response != null)
                            onCacheSuccess(response.getLetters());
                        else stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                getView().onCacheEmpty();
                            }
                        });
                    }

                    @Override
                    public void onCacheErrorResponse(VolleyError error) {
                    }
                });
        // The body carries the caller's loadType plus a fixed version string.
        request.body("type", loadType).body("version", "11.1.4");
        request.converter(new UnzipConverter<ForumLetters>());
        // Example: a first call with no cache success yet gets CACHE_THEN_NET; after
        // onCacheSuccess has run, a later call gets DEFAULT.
        request.setPolicy(isCacheSuccess() ?
                RequestPolicy.DEFAULT : RequestPolicy.CACHE_THEN_NET);
        // Uses the inherited executeRequest with this as the tag.
        executeRequest(request, this);
    }
}
