/*
 * Requests launch ad data either from the network or from the cache, chosen by the fromNet flag. A
 * network result goes to the view's onNetResult, after which its exposure URLs are passed to
 * ExposeExtension. A cached result goes to onCacheResult, but only when non-null. Network and
 * cache errors are both ignored. Every request is tagged with the presenter, so onDestroy can
 * cancel any that is still pending.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.discovery.PostAdsPictureFragment;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.HeadersUtils;
import com.dorrorel.data.entity.LaunchAds;

public class PostAdsPicturePresenter extends BasePresenter<PostAdsPictureFragment> {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request requestAds tagged with this.
        RequestManager.cancelAll(this);
    }

    public void requestAds(boolean fromNet) {
        String url = API.LAUNCH_ADS;
        PrivacyRequest<LaunchAds> request = new PrivacyRequest<>(url, LaunchAds.class,
                new CallBack<LaunchAds>() {
                    @Override
                    public void onResponse(final LaunchAds response) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                // Neither the view callback nor the exposure reporting happens
                                // when getView() returns null.
                                if (getView() != null) {
                                    getView().onNetResult(response);
                                    // Exposure URLs are reported only after the view has received
                                    // the network result.
                                    ExposeExtension.INSTANCE.exposeUrls(response.getExposureUrl());
                                }
                            }
                        });
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }, new CacheCallBack<LaunchAds>() {
                    @Override
                    public void onCacheResponse(final LaunchAds response) {
                        // PresenterRunnableImpl receives the view as a parameter in iRun, unlike
                        // the UIRunnableImpl on the network path, which calls getView().
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(PostAdsPictureFragment view) {
                                // A null cached response is skipped, so onCacheResult never
                                // receives null.
                                if (response != null)
                                    view.onCacheResult(response);
                            }
                        });
                    }

                    @Override
                    public void onCacheErrorResponse(VolleyError error) {
                    }
                });
        // Headers built from the application context are added along with cookies, and the body is
        // decoded by an UnzipConverter.
        request.headers(HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
        request.needCookie();
        request.converter(new UnzipConverter<LaunchAds>());
        // Example: requestAds(true) sets RequestPolicy.DEFAULT, while requestAds(false) sets
        // RequestPolicy.CACHE_ONLY.
        if (fromNet) {
            request.setPolicy(RequestPolicy.DEFAULT);
        } else {
            request.setPolicy(RequestPolicy.CACHE_ONLY);
        }
        RequestManager.executeRequest(request, this);
    }
}
