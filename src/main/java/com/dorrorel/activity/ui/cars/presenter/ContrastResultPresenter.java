/*
 * Loads a car contrast result through a cached network request and keeps the local list of cars
 * chosen for contrast in the database. load formats the URL from car ids and a city id, builds
 * each parsed result in the converter, and hands both cached and fresh results to
 * onRefreshSuccess. removeChecked and addToDatabase run AsyncTasks on the DaoSession opened in
 * onCreate to clear a row's checked flag, set it, or insert a new row. requestCity keeps the
 * location task so cancelTask can stop it in onDestroy.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.ContrastResultFragment;
import com.dorrorel.activity.ui.cars.util.CarContrastUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.CarContrastDao;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.ContrastResult;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Locale;

public class ContrastResultPresenter extends RefreshAndMorePresenter<ContrastResultFragment, ContrastResult, ContrastResult> {
    /**
     * Session over the writable app database from onCreate; both database methods depend on it.
     */
    private DaoSession mDaoSession;
    /**
     * Holds only the most recent write task; an earlier one is not cancelled when a new write
     * starts, so onDestroy can cancel only the latest.
     */
    private AsyncTask<Void, Void, Void> mTask;
    private AsyncTask mCityTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaoMaster daoMaster = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase());
        mDaoSession = daoMaster.newSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTask();
    }

    public void load(final long[] carIds, long cityId) {
        onRefreshStart();
        // Drops requests still tagged with this presenter before starting the new one.
        cancelAllRequest(this);

        PrivacyRequest<ContrastResult> request =
                new PrivacyRequest<>(buildUrl(carIds, cityId), ContrastResult.class,
                        new CallBack<ContrastResult>() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                onRefreshFailure(error);
                            }

                            @SuppressWarnings("unchecked")
                            @Override
                            public void onResponse(ContrastResult response) {
                                if (null == response) {
                                    // A null body goes through onErrorResponse(null), ending in
                                    // onRefreshFailure with a null error.
                                    onErrorResponse(null);
                                } else if (!response.isSuccess()) {
                                    onRefreshFailure(response.getMessage());
                                } else {
                                    onRefreshSuccess(response);
                                }
                            }
                        }, new CacheCallBack<ContrastResult>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onCacheResponse(ContrastResult response) {
                        if (null != response) {
                            // Cached data is flagged with setCacheSuccess(true) and then takes the
                            // same onRefreshSuccess path as network data.
                            setCacheSuccess(true);
                            onRefreshSuccess(response);
                        }
                    }

                    // Cache errors are ignored; failures reach the view only via onErrorResponse.
                    @Override
                    public void onCacheErrorResponse(VolleyError error) {

                    }
                });

        request.setShouldCache(true);
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        request.converter(new UnzipConverter<ContrastResult>() {
            @Override
            public ContrastResult convert(Type type, String data) throws IOException {
                ContrastResult result = super.convert(type, data);
                // build() runs on each parsed result before the callbacks see it.
                result.build();
                return result;
            }
        });
        executeRequest(request, this);
    }

    public void removeChecked(final long id) {
        // Only the city lookup is cancelled before this write; a write already held in mTask keeps
        // going.
        if (null != mCityTask && !mCityTask.isCancelled()) mCityTask.cancel(true);
        mTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Matches the stored row by Id; the session is attached before update() so the
                // change is written through it.
                CarContrast carContrast = mDaoSession.getCarContrastDao().queryBuilder().where(CarContrastDao.Properties.Id.eq(id)).unique();
                if (carContrast != null) {
                    carContrast.__setDaoSession(mDaoSession);
                    carContrast.setChecked(false);
                    carContrast.update();
                } else {
                    // With no matching row, only a warning is logged.
                    Logger.w("更新对比车型信息,但是数据不存在,请修正逻辑!");
                }
                return null;
            }
        }.execute();
    }

    public void addToDatabase(final Car car) {
        if (null != mCityTask && !mCityTask.isCancelled()) mCityTask.cancel(true);
        mTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // 添加到数据库
                final long id = car.getId();
                CarContrastDao dao = mDaoSession.getCarContrastDao();
                // An existing row gets checked set to true and is updated; otherwise
                // CarContrastUtil builds a new row from the Car, which is checked and written with
                // insertOrReplace.
                CarContrast carContrast = dao.queryBuilder().where(CarContrastDao.Properties.Id.eq(id)).unique();
                if (carContrast != null) {
                    carContrast.__setDaoSession(mDaoSession);
                    carContrast.setChecked(true);
                    carContrast.update();
                } else {
                    carContrast = CarContrastUtil.Companion.createContrast(car);
                    carContrast.setChecked(true);
                    dao.insertOrReplace(carContrast);
                }
                return null;
            }
        }.execute();
    }

    public void requestCity(Context context, LocationUtil.OnCityByUsedListener l) {
        // Kept so cancelTask can cancel it; a previous lookup is not cancelled here.
        mCityTask = LocationUtil.get().requestCityByUsed(context, l);
    }

    private String buildUrl(long[] carIds, long compareId) {
        // Fills API.CONTRAST_RESULT_URL with the joined car ids and the city id.
        return String.format(Locale.getDefault(), API.CONTRAST_RESULT_URL, buildIds(carIds), compareId);
    }

    private String buildIds(long[] carIds) {
        String ids = "";
        if (null != carIds) {
            // Example: {7, 8} becomes "[7, 8]", then "7_8" once the brackets are dropped, commas
            // become underscores and spaces are removed; null gives "".
            ids = Arrays.toString(carIds)
                    .replaceAll("\\[", "")
                    .replaceAll("]", "")
                    .replaceAll(",", "_")
                    .replaceAll(" ", "");
        }
        return ids;
    }

    private void cancelTask() {
        // Cancels the write task and the city lookup when they exist and are not already
        // cancelled.
        if (null != mTask && !mTask.isCancelled()) mTask.cancel(true);
        if (null != mCityTask && !mCityTask.isCancelled()) mCityTask.cancel(true);
    }
}
