/*
 * Loads a dealer detail for an id and a city, either from cache alone or from the network, and
 * passes results to the base presenter's refresh and cache callbacks. Cache-only loads are tagged
 * with CACHE_TAG, while network loads use the presenter itself as their tag. This lets a
 * successful network response cancel cache-only loads that are still pending, and lets onDestroy
 * cancel both groups.
 */
package com.dorrorel.activity.ui.cars.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.newcar.DealerDetailFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.DealerDetailSetModel;

import java.util.Locale;

public class DealerDetailPresenter extends RefreshAndMorePresenter<DealerDetailFragment, DealerDetailSetModel, DealerDetailSetModel> {
    /**
     * Request tag for cache-only loads, kept separate from the presenter tag.
     */
    private static final String CACHE_TAG = "DealerDetailPresenter";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tags are cancelled because cache-only and network loads are registered under
        // different ones.
        cancelAllRequest(this);
        cancelAllRequest(CACHE_TAG);
    }

    /**
     * Nothing is cancelled before executing, so a cache-only call and a network call can be in
     * flight together.
     */
    public void loadNet(boolean cacheOnly, long id, long cityId) {
        PrivacyRequest<DealerDetailSetModel> request = new PrivacyRequest<>(
                buildUrl(id, cityId), DealerDetailSetModel.class, new CallBack<DealerDetailSetModel>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(DealerDetailSetModel data) {
                if (null == data) {
                    onErrorResponse(null);
                } else if (!data.isSuccess()) {
                    onRefreshFailure(data.getMessage());
                } else {
                    // Fresh network data cancels any cache-only load still pending before the view
                    // gets this data.
                    cancelAllRequest(CACHE_TAG);
                    onRefreshSuccess(data);
                }
            }
        }, new CacheCallBack<DealerDetailSetModel>() {
            @Override
            public void onCacheResponse(DealerDetailSetModel dealers) {
                if (null != dealers) {
                    // Cache hits go to onCacheSuccess; a null cache entry and cache errors are
                    // ignored.
                    onCacheSuccess(dealers);
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {
            }
        });
        request.converter(new UnzipConverter<DealerDetailSetModel>());
        request.setShouldCache(true);
        // Example: loadNet(true, id, cityId) uses CACHE_ONLY and the tag CACHE_TAG, while
        // loadNet(false, id, cityId) uses DEFAULT and the presenter as tag.
        request.setPolicy(cacheOnly ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT);
        executeRequest(request, cacheOnly ? CACHE_TAG : this);
    }

    private String buildUrl(long id, long cityId) {
        return String.format(Locale.getDefault(), API.DEALER_DETAIL_URL, id, cityId);
    }
}
