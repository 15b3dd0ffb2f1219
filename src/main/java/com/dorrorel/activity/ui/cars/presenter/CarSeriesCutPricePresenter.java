/*
 * Loads the discount list for one car series in one city and feeds it into the refresh flow of the
 * base presenter. A cache-only load is tagged with CACHE_TAG and a network load with the presenter
 * itself, so each kind can be cancelled separately. A successful network response cancels any
 * pending cache read before it reports its list, and destroying the presenter cancels both kinds.
 */
package com.dorrorel.activity.ui.cars.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CarSeriesCutPrice;
import com.dorrorel.data.entity.CarSeriesCutPriceSetModel;

import java.util.List;
import java.util.Locale;

/**
 * 车系报价
 */
public class CarSeriesCutPricePresenter extends RefreshAndMorePresenter<CarSeriesCutPriceFragment, List<CarSeriesCutPrice>, List<CarSeriesCutPrice>> {

    /**
     * Tag for cache-only requests, kept apart from the presenter tag so a network success can
     * cancel a cache read that is still running without cancelling itself.
     */
    private static final Object CACHE_TAG = CarSeriesCutPricePresenter.class.getSimpleName();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
        cancelAllRequest(CACHE_TAG);
    }

    public void load(boolean cache, int brandId, long carSeriesId, long cityId) {
        onRefreshStart();
        // Drops any earlier network load so only the latest response reaches the view;
        // cache-tagged requests are left running here.
        cancelAllRequest(this);
        PrivacyRequest<CarSeriesCutPriceSetModel> request = new PrivacyRequest<>(buildUrl(brandId, carSeriesId, cityId),
                CarSeriesCutPriceSetModel.class, new CallBack<CarSeriesCutPriceSetModel>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(CarSeriesCutPriceSetModel response) {
                if (response == null) {
                    onErrorResponse(null);
                } else if (!response.isSuccess()) {
                    onRefreshFailure(response.getMessage());
                } else {
                    // Cancels a cache read still in flight so cached data cannot replace the fresh
                    // network list.
                    cancelAllRequest(CACHE_TAG);
                    onRefreshSuccess(response.getDiscountList());
                }
            }
        }, new CacheCallBack<CarSeriesCutPriceSetModel>() {
            @Override
            public void onCacheResponse(CarSeriesCutPriceSetModel response) {
                if (response != null) {
                    onCacheSuccess(response.getDiscountList());
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {

            }
        });
        request.converter(new UnzipConverter<>());
        request.setShouldCache(true);
        // With cache true the request is answered from the cache only; setShouldCache(true) above
        // lets network responses be stored for such reads.
        request.setPolicy(cache ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT);
        executeRequest(request, cache ? CACHE_TAG : this);
    }

    private String buildUrl(int brandId, long carSeriesId, long cityId) {
        // Arguments go in the order series, city, brand, which must match the placeholders of
        // API.CUT_PRICE_URL.
        return String.format(Locale.getDefault(), API.CUT_PRICE_URL, carSeriesId, cityId, brandId);
    }
}
