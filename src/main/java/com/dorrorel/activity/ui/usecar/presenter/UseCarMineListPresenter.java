/*
 * Loads the signed-in user's own car list for UseCarMineListFragment and deletes cars from it.
 * onRefresh builds one cacheable request that either reads only the cache, tagged TAG_CACHE, or
 * goes to the network, tagged with this presenter. Network results go to onRefreshSuccess or
 * onRefreshFailure, and cached ones go to onCacheSuccess. Cache keys end with the user's uid, so
 * each account reads its own entries. onRefresh and onDeleteCar both call cancelAllRequest(this)
 * before sending.
 */
package com.dorrorel.activity.ui.usecar.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.usecar.UseCarMineListFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.UseCarMyList;

public class UseCarMineListPresenter extends RefreshAndMorePresenter<UseCarMineListFragment, UseCarMyList, UseCarMyList> {
    /**
     * Tag for cache-only reads, kept apart from the presenter tag so cancelAllRequest(this) leaves
     * them running and a network response can cancel them on their own.
     */
    private static final String TAG_CACHE = "TAG_CACHE";

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    /**
     * Cancels requests under the presenter tag, then calls the base class's rollbackOffset for the
     * load that was dropped.
     */
    public void cancelLoadNet() {
        cancelAllRequest(this);
        rollbackOffset();
    }

    public void onRefresh(boolean fromCache) {
        onRefreshStart();
        // Clears an earlier network load; a pending cache read under TAG_CACHE is not touched
        // here.
        cancelAllRequest(this);
        PrivacyRequest<UseCarMyList> request;
        // fromCache selects RequestPolicy.CACHE_ONLY, otherwise DEFAULT; both use the same
        // per-user cache key defined below.
        request = new PrivacyRequest<UseCarMyList>(0, fromCache ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT, API.USE_CAR_MINE_LIST, UseCarMyList.class, new CallBack<UseCarMyList>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(UseCarMyList data) {
                // Any network answer, success or not, cancels a cache read that is still pending,
                // so cached data cannot arrive after it.
                cancelAllRequest(TAG_CACHE);
                if (data == null) {
                    // A null body is reported with the generic network-error string.
                    onRefreshFailure(R.string.text_net_error);
                    return;
                }

                if (data.isSuccess()) {
                    onRefreshSuccess(data);
                } else {
                    onRefreshFailure(data.getMessage());
                }
            }
        }, new CacheCallBack<UseCarMyList>() {
            @Override
            public void onCacheResponse(UseCarMyList data) {
                // Null and unsuccessful cache entries are dropped without telling the view.
                if (data == null) return;

                if (data.isSuccess()) {
                    onCacheSuccess(data);
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {
            }
        }) {
            // Cache entries are kept per user
            @Override
            public String getCacheKey() {
                // Example: if the base key is K and the uid is 42, the entry is stored under K42.
                return super.getCacheKey() + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };
        request.needCookie();
        request.setShouldCache(true);
        request.converter(new UnzipConverter<>());
        // Cache reads run under TAG_CACHE so the network branch can cancel them; network loads run
        // under the presenter tag.
        executeRequest(request, fromCache ? TAG_CACHE : this);
    }

    /**
     * Cancels other presenter-tagged requests first, then sends carids and czids as the carid and
     * czid body fields. Only a non-null response with isSuccess() true reaches the view, which
     * gets the same carids string back. Errors and failed responses make no view call.
     */
    public void onDeleteCar(final String carids, String czids) {
        cancelAllRequest(this);
        PrivacyRequest<Response> request = new PrivacyRequest<>(1, API.USE_CAR_DELETE_MINE, Response.class, new CallBack<Response>() {
            @Override
            public void onResponse(Response data) {
                if(data != null && data.isSuccess()){
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(UseCarMineListFragment v) {
                            v.onDeleteSuccess(carids);
                        }
                    });
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        request.setShouldCache(false);
        request.needCookie();
        request.converter(new UnzipConverter<>());
        request.body("carid", carids);
        request.body("czid", czids);
        RequestManager.executeRequest(request, this);
    }

}
