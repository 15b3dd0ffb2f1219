/*
 * Loads a brand's sub-brands together with their car series, posting brandId and, when loading
 * from a location, filterType as body fields. Before any callback sees the result, the converter
 * can prune the series of every sub-brand in both the on-sale and not-on-sale lists, depending on
 * the mFilterType set through setFilterType. The cache is consulted first only until a cached
 * result has succeeded; after that, loads go straight to the network.
 */
package com.dorrorel.activity.ui.cars.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.CarSubBrandsFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.CarSubBrand;
import com.dorrorel.data.entity.CarSubBrands;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 子品牌列表Presenter
 */
public class CarSubBrandsPresenter extends RefreshAndMorePresenter<CarSubBrandsFragment, CarSubBrands, CarSubBrands> {

    /**
     * Set through setFilterType before load; only the value 1 triggers series pruning in the
     * converter.
     */
    private int mFilterType;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
    }

    public void setFilterType(int filterType) {
        mFilterType = filterType;
    }

    public void load(int brandId, boolean loadFromLocation) {
        onRefreshStart();
        PrivacyRequest<CarSubBrands> request = new PrivacyRequest<>(API.SUB_BRANDS_URL, CarSubBrands.class,
                new CallBack<CarSubBrands>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(error);
                    }

                    @Override
                    public void onResponse(CarSubBrands response) {
                        if (response == null) {
                            // A null response gets the generic network-error text, not a server
                            // message.
                            onRefreshFailure(R.string.text_net_error);
                        } else if (response.isSuccess()) {
                            onRefreshSuccess(response);
                        } else {
                            onRefreshFailure(response.getMessage());
                        }
                    }
                }, new CacheCallBack<CarSubBrands>() {
            @Override
            public void onCacheResponse(CarSubBrands response) {
                if (response != null && response.isSuccess()) {
                    // Cached data goes through onRefreshSuccess like network data, not through
                    // onCacheSuccess.
                    onRefreshSuccess(response);
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {

            }
        });
        // Once isCacheSuccess reports a cached result, reloads skip the cache and use the default
        // network policy.
        request.setPolicy(isCacheSuccess() ? RequestPolicy.DEFAULT : RequestPolicy.CACHE_THEN_NET);
        request.converter(new UnzipConverter<CarSubBrands>() {
            @Override
            public CarSubBrands convert(Type type, String body) throws IOException {
                final CarSubBrands carSubBrands = super.convert(type, body);
                // Filtering runs inside the converter, before either callback runs, so the
                // callbacks receive the pruned lists.
                filter(carSubBrands);
                return carSubBrands;
            }
        });
        request.body("brandId", brandId);
        if (loadFromLocation) {
            // filterType is sent only for location-based loads; otherwise the body holds brandId
            // alone.
            request.body("filterType", 1);
        }
        executeRequest(request, this);
    }

    private void filter(CarSubBrands carSubBrands) {
        filterSubBrands(carSubBrands.getOnSale());
        filterSubBrands(carSubBrands.getNotOnSale());
    }

    private void filterSubBrands(List<CarSubBrand> carSubBrands) {
        // Both sale lists must be non-null; each sub-brand's series list goes to
        // SaleTypeUtil.filterCarSeries with arguments 1 and 2, and its return value is not used.
        for (final CarSubBrand carSubBrand : carSubBrands) {
            final List<CarSeries> carSeries = carSubBrand.getSeries();
            if (mFilterType == 1) {
                SaleTypeUtil.filterCarSeries(carSeries, 1, 2);
            }
        }
    }
}
