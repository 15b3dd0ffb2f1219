/*
 * Loads launch-ad data for AdsPictureFragment with a PrivacyRequest whose callbacks pass results
 * to the view through stashOrRun. Network results go to onNetResult and then have their exposure
 * URLs reported, while cached results go to onCacheResult. Each request is executed with this
 * presenter as its tag, which lets onDestroy cancel them together.
 */
package com.dorrorel.activity.ui.navigation.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.navigation.AdsPictureFragment;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.HeadersUtils;
import com.dorrorel.data.entity.LaunchAds;

public class AdsPicturePresenter extends BasePresenter<AdsPictureFragment> {
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request that requestAds executed with this presenter as tag, so pending ad
        // loads stop along with the presenter.
        RequestManager.cancelAll(this);
    }

    /**
     * isNet picks the policy: true uses RequestPolicy.DEFAULT, while false uses CACHE_ONLY, which
     * reads only from the cache.
     */
    public void requestAds(boolean isNet) {
        String adsUrl = API.LAUNCH_ADS;
        PrivacyRequest<LaunchAds> request = new PrivacyRequest<>(adsUrl, LaunchAds.class, new CallBack<LaunchAds>() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(LaunchAds response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // The view may have detached by the time this runs, in which case exposure
                        // URLs are not reported either.
                        if (getView() != null) {
                            getView().onNetResult(response);
                            ExposeExtension.INSTANCE.exposeUrls(response.getExposureUrl());
                        }
                    }
                });
            }
        }, new CacheCallBack<LaunchAds>() {
            @Override
            public void onCacheResponse(LaunchAds response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                                    // A null cached payload sends nothing to the view.
                                    if (response != null) {
                                        getView().onCacheResult(response);
                                    }
                                }
                });
            }

            @Override
            public void onCacheErrorResponse(VolleyError cacheError) {

            }
        });
        // Headers, cookie use and the unzip converter must all be set before executeRequest,
        // because the request is sent from there.
        request.headers(HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
        request.needCookie();
        request.converter(new UnzipConverter<LaunchAds>());
        if (isNet) {
            request.setPolicy(RequestPolicy.DEFAULT);

        } else {
            request.setPolicy(RequestPolicy.CACHE_ONLY);
        }
        RequestManager.executeRequest(request, this);
    }
}
