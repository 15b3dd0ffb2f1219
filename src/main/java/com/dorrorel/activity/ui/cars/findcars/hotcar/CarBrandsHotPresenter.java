/*
 * Loads the hot-brands data for CarBrandsHotFragment with one Volley PrivacyRequest. The request
 * reports cached and network results separately. onRefreshStart is signalled first. Network
 * errors, null responses and unsuccessful responses go to onRefreshFailure. Successful cache and
 * network responses go to onCacheSuccess and onRefreshSuccess, which the base presenter passes on
 * to the view. Pending requests tagged with this presenter are cancelled when it is destroyed.
 */
package com.dorrorel.activity.ui.cars.findcars.hotcar;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.core.deprecated.UnzipConverter;

public class CarBrandsHotPresenter extends RefreshAndMorePresenter<CarBrandsHotFragment, HotBrands, HotBrands> {


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this presenter, so no callback arrives after
        // destruction.
        cancelAllRequest(this);
    }

    public void load() {
        // Signalled before the request is built, so the view can show loading before any result
        // arrives.
        onRefreshStart();
        final PrivacyRequest<HotBrands> request = new PrivacyRequest<>(API.BRANDS_HOT_URL, HotBrands.class, new CallBack<HotBrands>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(HotBrands response) {
                if (response == null) {
                    // A null body is reported with a generic network-error string resource rather
                    // than a server message.
                    onRefreshFailure(R.string.text_net_error);
                    return;
                }
                if (response.isSuccess()) {
                    onRefreshSuccess(response);
                } else {
                    onRefreshFailure(response.getMessage());
                }
            }
        }, new CacheCallBack<HotBrands>() {
            @Override
            public void onCacheErrorResponse(VolleyError e) {
                //do nothing
            }

            // Cache read errors are ignored. Only a successful cached response is shown, and the
            // network callback still decides the final state.
            @Override
            public void onCacheResponse(HotBrands response) {
                if (null != response && response.isSuccess()) {
                    onCacheSuccess(response);
                }
            }
        });

        // Before any cache success, the policy is CACHE_THEN_NET, so stored data can show first
        // and the network then refreshes it. Once the cache has delivered, a retry uses DEFAULT.
        request.setPolicy(isCacheSuccess() ? RequestPolicy.DEFAULT : RequestPolicy.CACHE_THEN_NET);
        // The response passes through UnzipConverter before it is turned into HotBrands.
        request.converter(new UnzipConverter<HotBrands>());
        executeRequest(request, this);
    }
}
