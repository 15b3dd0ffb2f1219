/*
 * Loads a car's detail page, either normally or from the HTTP cache only, and also handles the
 * car's favorite toggle, the local comparison list and the browsing history. Cache-only loads are
 * tagged with CACHE_TAG and network loads with the presenter, and a network response cancels
 * anything under CACHE_TAG so cached data cannot land after fresh data. Database work runs in two
 * AsyncTasks, one reading the comparison list and one writing history. Each task is cancelled
 * before a new one starts, and both are cancelled in onDestroy. Results reach the view through
 * stashOrRun or the base class's refresh and cache callbacks.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.os.AsyncTask;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.newcar.CarInfoFragment;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.comp.db.data.CarHistory;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CarInfo;
import com.dorrorel.data.entity.Response;

import java.util.List;
import java.util.Locale;

public class CarInfoPresenter extends RefreshAndMorePresenter<CarInfoFragment, CarInfo, CarInfo> {
    /**
     * Request tag for cache-only loads, kept apart from the presenter tag so those loads can be
     * cancelled on their own.
     */
    private static final String CACHE_TAG = "CarInfoPresenter";
    private static final int CAR_TYPE = 2;
    /**
     * Running comparison-list read; it is held so cancelTask can stop it before a new read or on
     * destroy.
     */
    private AsyncTask<Void, Void, List<CarContrast>> mTask;
    /**
     * Running history write, held for cancelInsertTask in the same way.
     */
    private AsyncTask<Void, Void, Void> mInsertTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tags are cleared, cache-only requests through RequestManager and network ones
        // through the presenter tag, and then both database tasks are cancelled.
        RequestManager.cancelAll(CACHE_TAG);
        cancelAllRequest(this);
        cancelTask();
        cancelInsertTask();
    }

    public void loadNet(boolean fromCache, long id, Long cityId, long dealerId) {
        // Refresh start is signalled for cache-only loads as well as network ones.
        onRefreshStart();

        String url = buildUrl(id, cityId, dealerId);
        PrivacyRequest<CarInfo> privacyRequest = new PrivacyRequest<>(url, CarInfo.class,
                new CallBack<CarInfo>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(error);
                    }

                    @Override
                    public void onResponse(CarInfo response) {
                        // A network answer makes any pending cache-only load obsolete, so it is
                        // cancelled before the result is handled.
                        cancelAllRequest(CACHE_TAG);
                        if (response == null) {
                            // A null body takes the error path and reaches onRefreshFailure with a
                            // null error.
                            onErrorResponse(null);
                        } else if (!response.isSuccess()) {
                            onRefreshFailure(response.getMessage());
                        } else {

                            onRefreshSuccess(response);

                            // Ad exposure URLs are reported only after a successful refresh and
                            // only when the list is non-empty.
                            BaseFeedEntity feedEntity = response.getAdInfo();
                            if (null != feedEntity) {
                                List<String> exposureUrls = feedEntity.getExposureUrl();
                                if (null != exposureUrls && exposureUrls.size() > 0) {
                                    ExposeExtension.INSTANCE.exposeUrls(exposureUrls);
                                }
                            }
                        }

                    }
                }, new CacheCallBack<CarInfo>() {
            @Override
            public void onCacheResponse(CarInfo response) {
                // Cached data is shown only if it parsed and reports success; cache errors are
                // ignored, leaving failures to the network path.
                if (null != response && response.isSuccess()) {
                    onCacheSuccess(response);
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {

            }
        });
        privacyRequest.needCookie();
        privacyRequest.converter(new UnzipConverter<CarInfo>());
        // Responses are cached so that a later call with fromCache true has something to read.
        privacyRequest.setShouldCache(true);
        // With fromCache true only the cache is read; with false the default policy applies.
        privacyRequest.setPolicy(fromCache ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT);
        executeRequest(privacyRequest, fromCache ? CACHE_TAG : this);
    }

    public void loadContrastList(final DaoSession daoSession) {
        // A previous read that is still running is cancelled so only the latest list reaches the
        // view.
        cancelTask();

        mTask = new AsyncTask<Void, Void, List<CarContrast>>() {
            @Override
            protected List<CarContrast> doInBackground(Void... params) {
                return daoSession.getCarContrastDao().loadAll();
            }

            @Override
            protected void onPostExecute(final List<CarContrast> cars) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // A null list is not passed on, so the view keeps whatever it already
                        // shows.
                        if (null != cars) {
                            getView().onContrastListLoaded(cars);
                        }
                    }
                });
            }
        };
        mTask.execute();
    }

    public void addOrRemoveFavorite(long id, final boolean add) {
        // The action word add or del and the constant CAR_TYPE fill the template together with the
        // car id.
        String url = String.format(Locale.getDefault(), API.FAVORITE_CAR_ADD_OR_DELETE_URL,
                (add ? "add" : "del"), CAR_TYPE, id);
        // method 0 is GET
        PrivacyRequest<Response> request = new PrivacyRequest<>(
                0, url, Response.class,
                new CallBack<Response>() {

                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new UIRunnableImpl() {

                            @Override
                            public void uiRun() {
                                // Each callback checks the view for null because the response may
                                // arrive after the view is gone.
                                if (null != getView())
                                    getView().addFavoriteFailure(VolleyErrorUtils.convertErrorToMessage(error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Response response) {
                        if (null == response) {
                            // A null body is routed to the error callback with a null VolleyError.
                            onErrorResponse(null);
                        } else if (!response.isSuccess()) {
                            stashOrRun(new UIRunnableImpl() {

                                @Override
                                public void uiRun() {
                                    if (null != getView())
                                        getView().addFavoriteFailure(response.getMessage());
                                }
                            });
                        } else {
                            stashOrRun(new UIRunnableImpl() {

                                @Override
                                public void uiRun() {
                                    // The add flag is returned with the message so the view knows
                                    // which action succeeded.
                                    if (null != getView())
                                        getView().addFavoriteSuccess(response.getMessage(), add);
                                }
                            });
                        }

                    }
                });
        request.needCookie();
        request.setPolicy(RequestPolicy.DEFAULT);
        request.converter(new UnzipConverter<Response>());
        executeRequest(request, this);
    }

    public void insertHistory(final DaoSession daoSession, final CarInfo data) {
        cancelInsertTask();
        mInsertTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The current time is stored as the timestamp of this history entry.
                CarHistory history = new CarHistory(data.getId(), data.getSeriesId(),
                        data.getYear(), data.getSeriesName(), data.getName(),
                        data.getColorImage(), data.getPrice(), data.getSaleType(),
                        System.currentTimeMillis(), data.getIsSaving(), false);
                // insertOrReplace overwrites any row with the same primary key instead of failing.
                daoSession.getCarHistoryDao().insertOrReplace(history);
                return null;
            }
        };
        mInsertTask.execute();
    }

    private String buildUrl(long id, Long cityId, long dealerId) {

        String url = String.format(Locale.getDefault(), API.CAR_INFO_URL, id);
        // cityId is boxed so that null can mean no city. A cityId of 0 is still sent, while a
        // dealerId of 0 is left out, so cityId 0 with dealerId 0 adds only "&cityId=0".
        if (null != cityId) {
            url += "&cityId=" + cityId;
        }
        if (dealerId != 0) {
            url += "&dealerId=" + dealerId;
        }
        return url;
    }

    private void cancelTask() {
        // Only a task not already cancelled is cancelled and dropped; passing true allows the
        // running thread to be interrupted.
        if (null != mTask && !mTask.isCancelled()) {
            mTask.cancel(true);
            mTask = null;
        }
    }

    private void cancelInsertTask() {
        // Same rule as cancelTask, applied to the history write.
        if (null != mInsertTask && !mInsertTask.isCancelled()) {
            mInsertTask.cancel(true);
            mInsertTask = null;
        }
    }
}
