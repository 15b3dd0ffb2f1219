/*
 * Loads the dealer list for one series and city through the inherited refresh presenter. loadNet
 * either reads only from the cache or runs a normal request. Cached data goes to onCacheSuccess,
 * and network data goes to onRefreshSuccess or onRefreshFailure. Requests are tagged with
 * CACHE_TAG or with the presenter itself, so onDestroy can cancel both groups.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.DealerListFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.DealerSetModel;

import java.util.List;
import java.util.Locale;

public class DealerListPresenter extends RefreshAndMorePresenter<DealerListFragment, List<Dealer>, List<Dealer>> {
    private static final String CACHE_TAG = "DealerListPresenter";

    @Override
    protected void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // Sets the inherited limit to 20.
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tags are cancelled because loadNet files its requests under one or the other,
        // depending on fromPolicy.
        cancelAllRequest(this);
        cancelAllRequest(CACHE_TAG);
    }

    public void loadNet(final boolean fromPolicy, long seriesId, long cityId) {
        // Marks the refresh as started and clears the cache success flag before any callback can
        // set it again.
        onRefreshStart();
        setCacheSuccess(false);
        // The series id and the city id fill the placeholders of API.DEALER_LIST_URL in that
        // order.
        String url = String.format(Locale.getDefault(), API.DEALER_LIST_URL, seriesId, cityId);
        PrivacyRequest<DealerSetModel> request = new PrivacyRequest<>(url, DealerSetModel.class, new CallBack<DealerSetModel>() {
            @Override
            public void onErrorResponse(@NonNull VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(@Nullable DealerSetModel data) {
                if (data == null) {
                    onRefreshFailure(R.string.text_net_error);
                    return;
                }
                if (data.isSuccess()) {
                    // A successful network result cancels any cache-only request still in flight,
                    // so cached data cannot arrive after the fresh list.
                    cancelAllRequest(CACHE_TAG);
                    onRefreshSuccess(data.getDealerList());
                } else {
                    onRefreshFailure(data.getMessage());
                }
            }
        }, new CacheCallBack<DealerSetModel>() {
            @Override
            public void onCacheResponse(@Nullable DealerSetModel data) {
                // A null cache result, and any cache error, leave the state as it is.
                if (data == null) return;
                onCacheSuccess(data.getDealerList());
            }

            @Override
            public void onCacheErrorResponse(@NonNull VolleyError error) {

            }
        });

        request.converter(new UnzipConverter<DealerSetModel>());
        request.setShouldCache(true);
        // Example: fromPolicy true gives CACHE_ONLY with tag CACHE_TAG; false gives DEFAULT with
        // the presenter as tag.
        request.setPolicy(fromPolicy ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT);

        executeRequest(request, fromPolicy ? CACHE_TAG : this);
    }

}
