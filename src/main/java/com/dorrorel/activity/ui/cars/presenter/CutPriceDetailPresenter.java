/*
 * Fetches a cut-price detail for an id and a city without caching and reports it through the base
 * presenter's refresh callbacks.
 */
package com.dorrorel.activity.ui.cars.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.newcar.CutPriceDetailFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CutPriceDetail;

import java.util.Locale;

public class CutPriceDetailPresenter extends RefreshAndMorePresenter<CutPriceDetailFragment, CutPriceDetail, CutPriceDetail>{

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the base presenter tears down.
        cancelAllRequest(this);
        super.onDestroy();
    }

    public void load(long id, long cityId) {
        // Drops any earlier request tagged with this presenter, so only the latest load stays
        // registered.
        cancelAllRequest(this);

        PrivacyRequest<CutPriceDetail> request = new PrivacyRequest<>(buildUrl(id, cityId), CutPriceDetail.class,
                new CallBack<CutPriceDetail>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(error);
                    }

                    @Override
                    public void onResponse(CutPriceDetail response) {
                        if (null == response) {
                            // A null body fails with the text_net_error string resource rather
                            // than with a VolleyError.
                            onRefreshFailure(R.string.text_net_error);
                        } else if (!response.isSuccess()) {
                            onRefreshFailure(response.getMessage());
                        } else {
                            onRefreshSuccess(response);
                        }
                    }
                });
        // Caching is off and no cache callback is given, so results come only from onResponse or
        // onErrorResponse.
        request.setShouldCache(false);
        request.converter(new UnzipConverter<CutPriceDetail>());
        executeRequest(request, this);
    }

    private String buildUrl(long id, long cityId) {
        // Fills API.CUT_PRICE_DETAIL_URL with the item id, then the city id.
        return String.format(Locale.getDefault(), API.CUT_PRICE_DETAIL_URL, id, cityId);
    }
}
