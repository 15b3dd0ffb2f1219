/*
 * Loads the user's favourite car series as a paged list of 20 entries per page. A refresh either
 * reads only from cache or uses the default policy. Cached results go to onCacheSuccess and
 * network results to onRefreshSuccess, while loadNextPage adds further pages through the onMore
 * callbacks. Cache-only requests are tagged with the TAG string and all others with this
 * presenter, so each group can be cancelled on its own.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.os.Bundle;

import com.calradex.volley.AuthFailureError;
import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.CarBrandsFavoriteFragment;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CarBrandsFavorite;

import java.util.Locale;

public class CarBrandsFavoritePresenter extends RefreshAndMorePresenter<CarBrandsFavoriteFragment,
        CarBrandsFavorite, CarBrandsFavorite> {

    /**
     * Tag for cache-only refresh requests, kept apart from the presenter tag so a network response
     * can cancel them without touching other requests.
     */
    private String TAG = "CarBrandsFavoritePresenter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
        // Both tag groups are cancelled, because cache-only loads are not tagged with this
        // presenter.
        cancelAllRequest(TAG);
    }

    public void load(boolean isCacheOnly) {
        onRefreshStart();
        // 0 = GET
        PrivacyRequest<CarBrandsFavorite> request = new PrivacyRequest<CarBrandsFavorite>(0,
                isCacheOnly ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT,
                buildUrl(), CarBrandsFavorite.class, new CallBack<CarBrandsFavorite>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(CarBrandsFavorite response) {
                // Once a network answer arrives, any pending cache-only load is cancelled so it
                // does not deliver after the fresher data.
                cancelAllRequest(TAG);
                if (null == response) {
                    onRefreshFailure(R.string.text_net_error);
                } else if (response.isSuccess()) {
                    onRefreshSuccess(response);
                    // The response's isFinal flag tells the base class whether more pages exist.
                    onMoreFinal(response.isFinal());
                } else {
                    onRefreshFailure(response.getMessage());
                }
            }
        }, new CacheCallBack<CarBrandsFavorite>() {
            // Cache read failures are ignored; the network path reports its own errors.
            @Override
            public void onCacheErrorResponse(VolleyError error) {
            }

            @Override
            public void onCacheResponse(CarBrandsFavorite response) {
                // Only a successful cached body is shown; a null or failed one is skipped
                // silently.
                if (null != response && response.isSuccess()) {
                    onCacheSuccess(response);
                    onMoreFinal(response.isFinal());
                }
            }
        }) {
            // The cache key joins the URL and the request headers, so the same URL with different
            // headers is cached separately. If getHeaders throws, headers stays null and the key
            // becomes the URL followed by the text "null".
            @Override
            public String getCacheKey() {
                String headers = null;
                try {
                    headers = getHeaders().toString();
                } catch (AuthFailureError authFailureError) {
                    authFailureError.printStackTrace();
                }
                return getUrl() + headers;
            }
        };
        request.needCookie();
        request.converter(new UnzipConverter<CarBrandsFavorite>());
        // Cache-only loads get the TAG tag and the rest get the presenter tag, matching the two
        // cancellation groups.
        executeRequest(request, isCacheOnly ? TAG : this);
    }

    public void loadNextPage() {
        // Cancels a presenter-tagged refresh still in flight so its result cannot land after the
        // next page; cache-only loads under TAG keep running.
        cancelAllRequest(this);
        // 0 = GET
        PrivacyRequest<CarBrandsFavorite> request = new PrivacyRequest<>(0,
                buildUrl(), CarBrandsFavorite.class, new CallBack<CarBrandsFavorite>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onMoreFailure(error);
            }

            @Override
            public void onResponse(CarBrandsFavorite response) {
                if (null == response) {
                    onMoreFailure(R.string.text_net_error);
                } else if (response.isSuccess()) {
                    onMoreSuccess(response);
                    onMoreFinal(response.isFinal());
                } else {
                    onMoreFailure(response.getMessage());
                }
            }
        });
        request.needCookie();
        request.converter(new UnzipConverter<CarBrandsFavorite>());
        executeRequest(request, this);
    }

    /**
     * Fills the URL template with the current offset, the limit and a fixed 0, in that order; the
     * offset is read when the request is built.
     */
    private String buildUrl() {
        return String.format(Locale.getDefault(), API.FAVORITE_SERIES_CARS_URL,
                getOffset(), getLimit(), 0);
    }
}
