/*
 * Drives the car series screen in three ways: it loads series details from the cache and then the
 * network, it adds or removes the series as a favourite, and it reads the locally stored
 * comparison list on a background task. Results reach the view through the base refresh callbacks
 * or through stashOrRun. Network requests are tagged with the presenter and the database task is
 * held in mTask, so onDestroy can cancel both. The series response is reshaped in its converter
 * before any callback sees it, and a successful network response then reports the exposure URLs of
 * its advertisement.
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
import com.dorrorel.activity.ui.cars.fragment.CarSeriesFragment;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.CarSeriesInfo;
import com.dorrorel.data.entity.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 车系Presenter
 */
public class CarSeriesPresenter extends RefreshAndMorePresenter<CarSeriesFragment, CarSeriesInfo, CarSeriesInfo> {

    /**
     * Type code put into the favourite URL for series entries.
     */
    private static final int SERIES_TYPE = 1;

    /**
     * Pending comparison-list read; each loadContrastList call replaces it, and cancelTask cancels
     * it.
     */
    private AsyncTask<Void, Void, List<CarContrast>> mTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
        cancelTask();
    }

    public void load(long carSeriesId, Long cityId) {
        onRefreshStart();
        PrivacyRequest<CarSeriesInfo> request = new PrivacyRequest<CarSeriesInfo>(buildUrl(carSeriesId, cityId),
                CarSeriesInfo.class, new CallBack<CarSeriesInfo>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(CarSeriesInfo response) {
                if (response == null) {
                    onErrorResponse(null);
                } else if (!response.isSuccess()) {
                    onRefreshFailure(response.getMessage());
                } else {
                    // The view is updated before exposure is reported, and exposure happens only
                    // on the network path, never for cached data.
                    onRefreshSuccess(response);
                    CarSeriesInfo.Advertisement advertisement = response.getAdvertisement();
                    if (advertisement != null) {
                        ExposeExtension.INSTANCE.exposeUrls(advertisement.getExposureUrl());
                    }
                }
            }
        }, new CacheCallBack<CarSeriesInfo>() {
            @Override
            public void onCacheResponse(CarSeriesInfo response) {
                // Unlike the network path, an unsuccessful cached response is dropped silently
                // instead of being reported as a failure.
                if (response != null && response.isSuccess()) {
                    onCacheSuccess(response);
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public String getCacheKey() {
                // Appends the user id to the default key so each logged-in account gets its own
                // cached copy of this cookie-bearing request.
                return super.getCacheKey() + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };
        // The cached copy arrives through onCacheSuccess first, then the network result through
        // onRefreshSuccess.
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        request.needCookie();
        request.converter(new UnzipConverter<CarSeriesInfo>() {
            @Override
            public CarSeriesInfo convert(Type type, String body) throws IOException {
                CarSeriesInfo carInfoModel = super.convert(type, body);
                // Only the first series entry has its tabs pruned; the converter expects a successful
                // response to hold at least one entry. An unsuccessful one is passed on unchanged, so
                // its message reaches the view.
                if (!carInfoModel.isSuccess()) {
                    return carInfoModel;
                }
                CarSeriesInfo.SeriesInfoData seriesInfoData = carInfoModel.getSeriesInfo().get(0);
                List<CarSeriesInfo.Tab> tabs = seriesInfoData.getTabs();
                if (tabs != null) {
                    // 移除没有数据的Tab
                    Iterator<CarSeriesInfo.Tab> tabIterator = tabs.iterator();
                    while (tabIterator.hasNext()) {
                        List<CarSeriesInfo.Category> categories = tabIterator.next().getData();
                        if (categories == null || categories.isEmpty()) {
                            tabIterator.remove();
                        }
                    }
                }
                return carInfoModel;
            }
        }.registerBooleanTypeAdapter());
        executeRequest(request, this);
    }

    public void addOrRemoveFavorite(final long carSeriesId, final boolean isAdd) {
        // Fills the placeholders in order: add or del from isAdd, then the series type code, then
        // the series id.
        final String url = String.format(Locale.getDefault(), API.FAVORITE_CAR_ADD_OR_DELETE_URL, isAdd ? "add" : "del", SERIES_TYPE, carSeriesId);
        PrivacyRequest<Response> request = new PrivacyRequest<Response>(0, url,
                Response.class, new CallBack<Response>() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                // Errors are turned into a readable message before they reach the view; a null
                // response below is routed here with a null error.
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().addOrRemoveFavoriteFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                if (response == null) {
                    onErrorResponse(null);
                } else if (!response.isSuccess()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().addOrRemoveFavoriteFailure(response.getMessage());
                        }
                    });
                } else {
                    // 成功
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            // isAdd is passed back so the view knows which way the favourite state
                            // changed.
                            getView().addOrRemoveFavoriteSuccess(response.getMessage(), isAdd);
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

    public void loadContrastList(final DaoSession daoSession) {
        // Cancels any earlier read so only the latest list is delivered.
        cancelTask();
        mTask = new AsyncTask<Void, Void, List<CarContrast>>() {
            @Override
            protected List<CarContrast> doInBackground(Void... params) {
                // Runs on the AsyncTask background thread and returns every stored comparison row.
                return daoSession.getCarContrastDao().loadAll();
            }

            @Override
            protected void onPostExecute(final List<CarContrast> carContrastList) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // onPostExecute runs on the main thread; delivery still goes through
                        // stashOrRun like the network results.
                        getView().onContrastListLoaded(carContrastList);
                    }
                });
            }
        }.execute();
    }

    private String buildUrl(long carSeriesId, Long cityId) {

        String url = String.format(Locale.getDefault(), API.CAR_SERIES_INFO_URL, carSeriesId);
        // cityId is optional; for city 12 the URL gets "&cityId=12" appended, and for null it
        // carries only the series id.
        if (cityId != null) {
            return url + "&cityId=" + cityId;
        }
        return url;
    }

    private void cancelTask() {
        // Only a task not yet cancelled is cancelled and cleared; passing true interrupts a
        // database read that is already running.
        if (mTask != null && !mTask.isCancelled()) {
            mTask.cancel(true);
            mTask = null;
        }
    }
}
