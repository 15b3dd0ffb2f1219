/*
 * Loads upkeep cost data for a car series and car with one request that answers from cache and
 * then from the network, and feeds both answers into the refresh flow of its base presenter. Every
 * callback is routed through stashOrRun before it touches refresh state. Requests are tagged with
 * this presenter, so both load and onDestroy can cancel them.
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
import com.dorrorel.activity.ui.cars.CarMaintainceListFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CarSeriesCosts;

public class CarMaintainceListPresenter extends RefreshAndMorePresenter<CarMaintainceListFragment, CarSeriesCosts, CarSeriesCosts> {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // executeRequest tags requests with this presenter, so this cancels every request that
        // load started.
        cancelAllRequest(this);
    }

    public void load(long seriesId, long carId) {
        // Cancelling first keeps the callbacks of a previous load from also reaching the fragment.
        cancelAllRequest(this);
        onRefreshStart();
        // The format string is filled with the series id first and then the car id.
        String url = String.format(API.CAR_SERIES_KEEPING, seriesId, carId);
        PrivacyRequest<CarSeriesCosts> request = new PrivacyRequest<>(url, CarSeriesCosts.class,
                new CallBack<CarSeriesCosts>() {
                    @Override
                    public void onResponse(final CarSeriesCosts response) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(CarMaintainceListFragment fragment) {
                                // A null network body is reported as the generic network error
                                // instead of as a success.
                                if (response != null) {
                                    onRefreshSuccess(response);
                                } else {
                                    onRefreshFailure(R.string.text_net_error);
                                }
                            }
                        });
                    }

                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(CarMaintainceListFragment fragment) {
                                onRefreshFailure(error);
                            }
                        });
                    }
                }, new CacheCallBack<CarSeriesCosts>() {

            @Override
            public void onCacheResponse(final CarSeriesCosts response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(CarMaintainceListFragment fragment) {
                        if (response != null) {
                            onCacheSuccess(response);
                        }
                    }
                });
            }

            // Cache errors are ignored; the network half of the same request still reports success
            // or failure.
            @Override
            public void onCacheErrorResponse(VolleyError volleyError) {

            }
        });

        request.setShouldCache(true);
        // With cache-then-net, one request can fire both the cache callback and the network
        // callback.
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        request.converter(new UnzipConverter<CarSeriesCosts>());
        executeRequest(request, this);
    }
}
