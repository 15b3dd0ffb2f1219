/*
 * Loads the coin detail list page by page. load fetches from the current offset and reports
 * through the refresh callbacks, while next fetches a further page through the load-more
 * callbacks. Both build the same URL from the offset and the limit of 20 set in onCreate. Both ask
 * for gzip-decoded, cookie-bearing, uncached responses and tag the request with the presenter, so
 * cancelAllRequest can drop them.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.user.XcarCoinDetailFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.XcarCoin;
import com.dorrorel.data.entity.XcarCoins;

import java.util.List;
import java.util.Locale;

public class XcarCoinDetailPresenter extends
        RefreshAndMorePresenter<XcarCoinDetailFragment, List<XcarCoin>, List<XcarCoin>> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the page size at 20; buildUrl reads it back through getLimit, so every request
        // carries a limit of 20.
        configLimit(20);
    }

    public void load() {
        onRefreshStart();

        final PrivacyRequest<XcarCoins> request = new PrivacyRequest<>(buildUrl(), XcarCoins.class, new CallBack<XcarCoins>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(XcarCoins response) {
                // A null body counts as a network error, while a body whose success flag is false
                // shows its own message instead.
                if (null == response) {
                    onRefreshFailure(R.string.text_net_error);
                } else {
                    if (response.isSuccess()) {
                        onRefreshSuccess(response.getList());
                        // Passes the server's final flag to the load-more state right after the
                        // rows are delivered.
                        onMoreFinal(response.isFinal());
                    } else {
                        onRefreshFailure(response.getMessage());
                    }
                }
            }
        });
        request.converter(new UnzipConverter<XcarCoins>());
        request.needCookie();
        request.setShouldCache(false);
        executeRequest(request, XcarCoinDetailPresenter.this);
    }

    public void next() {
        // Drops any request still tagged with this presenter, including an unfinished load, so an
        // older response does not land after this page.
        cancelAllRequest(this);
        final PrivacyRequest<XcarCoins> request = new PrivacyRequest<>(buildUrl(), XcarCoins.class, new CallBack<XcarCoins>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onMoreFailure(error);
            }

            @Override
            public void onResponse(XcarCoins response) {
                if (null == response) {
                    // Unlike load, a null body here is not an error: it marks the list as
                    // finished.
                    onMoreFinal(true);
                } else {
                    if (response.isSuccess()) {
                        onMoreSuccess(response.getList());
                        onMoreFinal(response.isFinal());
                    } else {
                        onMoreFailure(R.string.text_net_error);
                    }
                }
            }
        });
        request.converter(new UnzipConverter<XcarCoins>());
        request.needCookie();
        request.setShouldCache(false);
        executeRequest(request, XcarCoinDetailPresenter.this);
    }

    @Override
    public void cancelAllRequest() {
        // The offset is rolled back before cancelling, which keeps it in line with the pages
        // actually received.
        rollbackOffset();
        cancelAllRequest(this);
    }

    private String buildUrl() {
        return String.format(Locale.getDefault(), API.XCAR_COIN_DETAIL_URL, getOffset(), getLimit());
    }
}
