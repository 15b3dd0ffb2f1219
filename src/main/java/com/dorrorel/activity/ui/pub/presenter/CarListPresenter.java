/*
 * Loads the car list for one series, showing any cached copy before the network result, and can
 * filter sub-series while the response is parsed. load cancels earlier requests, starts a refresh
 * and posts a cached, network-first request. The setFilterType value is read inside the custom
 * converter at parse time, so it should be set before load.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.pub.CarListFragment;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.data.entity.CarSeries;

import java.io.IOException;
import java.lang.reflect.Type;

public class CarListPresenter extends RefreshAndMorePresenter<CarListFragment, CarSeries, CarSeries> {

    /**
     * When 1, the converter calls SaleTypeUtil.filterSubSeries with 1 and 2 on the parsed data;
     * any other value leaves it unchanged.
     */
    private int mFilterType;
    private DaoSession mDaoSession;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
    }

    public void setFilterType(int filterType) {
        mFilterType = filterType;
    }

    public void load(long seriesId, boolean resumable) {
        // Cancelling earlier requests first keeps a response for a previous series from arriving
        // after this one.
        cancelAllRequest(this);
        onRefreshStart();

        // resumable is sent as 1 or 0 in the URL, while seriesId goes in the request body.
        PrivacyRequest<CarSeries> request = new PrivacyRequest<CarSeries>(String.format(API.CAR_LIST_URL, resumable ? 1 : 0),
                CarSeries.class,
                new CallBack<CarSeries>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(error);
                    }

                    @Override
                    public void onResponse(CarSeries response) {
                        // Any non-null response counts as success; unlike other loaders, isSuccess
                        // is not checked.
                        if (response != null) {
                            onRefreshSuccess(response);
                        } else {
                            onRefreshFailure(R.string.text_net_error);
                        }
                    }
                },
                new CacheCallBack<CarSeries>() {
                    @Override
                    public void onCacheResponse(CarSeries response) {
                        if (response != null) {
                            onCacheSuccess(response);
                        }
                    }

                    @Override
                    public void onCacheErrorResponse(VolleyError error) {

                    }
                });
        request.body("seriesId", seriesId);
        // Responses are cached so that CACHE_THEN_NET can show the stored list before the network
        // answer.
        request.setShouldCache(true);
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        request.converter(new UnzipConverter<CarSeries>() {
            @Override
            public CarSeries convert(Type type, String charStream) throws IOException {
                // Filtering happens right after parsing, so every response this converter handles
                // is already filtered before any callback gets it.
                CarSeries response = super.convert(type, charStream);
                if (mFilterType == 1) {
                    SaleTypeUtil.filterSubSeries(response, 1, 2);
                }
                return response;
            }
        });
        executeRequest(request, this);
    }
}
