/*
 * Loads a car comparison result through a cached network request and keeps the local list of cars
 * chosen for comparison in the database. load builds the request URL from a series id, car ids and
 * a city id. It hands each successful result, cached or fresh, to the base presenter, first
 * feeding its cars and configs to the CarCompareUtil singleton when a series id is given. Database
 * work runs in AsyncTasks on the DaoSession opened in onCreate, and config selection runs on an
 * RxJava io thread. Each background job is held in a field so that cancelTask, called before most
 * new jobs and in onDestroy, can cancel or dispose it.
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
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.cars.CompareResultFragment;
import com.dorrorel.activity.ui.cars.util.CarCompareUtil;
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
import com.dorrorel.data.entity.CompareResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CompareResultPresenter extends RefreshAndMorePresenter<CompareResultFragment, CompareResult, CompareResult> {
    /**
     * Session over the writable app database, opened in onCreate; removeChecked and addToDatabase
     * use it, so they need onCreate to have run.
     */
    private DaoSession mDaoSession;
    /**
     * Latest database write from removeChecked or addToDatabase; each new write replaces the
     * reference after cancelTask.
     */
    private AsyncTask<Void, Void, Void> mTask;
    /**
     * Task returned by LocationUtil for the city lookup, kept so cancelTask can cancel it.
     */
    private AsyncTask mCityTask;
    private AsyncTask<Void, Void, List<CarContrast>> mTaskContrast;
    /**
     * Subscription made by buildSelectCarInfo; cancelTask disposes it and sets it back to null.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaoMaster daoMaster = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase());
        mDaoSession = daoMaster.newSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending AsyncTasks and disposes the Rx subscription held in the fields.
        cancelTask();
    }

    public void load(long seriesId, final long[] carIds, long cityId) {
        onRefreshStart();
        // Drops requests still tagged with this presenter before the new request is made.
        cancelAllRequest(this);

        PrivacyRequest<CompareResult> request =
                new PrivacyRequest<>(buildUrl(seriesId, carIds, cityId), CompareResult.class,
                        new CallBack<CompareResult>() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                onRefreshFailure(error);
                            }

                            @SuppressWarnings("unchecked")
                            @Override
                            public void onResponse(CompareResult response) {
                                // A null response is routed through onErrorResponse with a null
                                // error, so it ends in onRefreshFailure(null).
                                if (null == response) {
                                    onErrorResponse(null);
                                } else if (!response.isSuccess()) {
                                    onRefreshFailure(response.getMessage());
                                } else {
                                    // Cars and configs from cloneMe() feed CarCompareUtil, while
                                    // the response object itself is what goes to onRefreshSuccess.
                                    CompareResult data = response.cloneMe();
                                    // Only a nonzero seriesId builds the singleton's comparison
                                    // data; with seriesId 0 the result reaches the view without
                                    // it.
                                    if (seriesId != 0L) {
                                        CarCompareUtil.getInstance()
                                                .buildAllData(data.getCars(), data.getConfigs(), response.getCondition());
                                    }
                                    onRefreshSuccess(response);
                                }
                            }
                        }, new CacheCallBack<CompareResult>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onCacheResponse(CompareResult response) {
                        // Cache hits mirror the network path but end in onCacheSuccess; a null
                        // cache entry is ignored.
                        if (null != response) {
                            CompareResult data = response.cloneMe();
                            if (seriesId != 0L) {
                                CarCompareUtil.getInstance()
                                        .buildAllData(data.getCars(), data.getConfigs(), response.getCondition());
                            }
                            onCacheSuccess(response);
                        }
                    }

                    // Cache read errors are ignored here; only onErrorResponse reports failures to
                    // the view.
                    @Override
                    public void onCacheErrorResponse(VolleyError error) {

                    }
                });

        request.setShouldCache(true);
        // Both callbacks are wired, so with CACHE_THEN_NET one load may first show cached data and
        // then the fresh response.
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        request.converter(new UnzipConverter<CompareResult>() {
            @Override
            public CompareResult convert(Type type, String data) throws IOException {
                // Results are built inside the converter, so parsed results have had build() and
                // buildConditions() applied before the callbacks above see them.
                CompareResult result = super.convert(type, data);
                result.build();
                result.buildConditions();
                return result;
            }
        });
        executeRequest(request, this);
    }

    public void loadContrastList(final DaoSession daoSession) {
        // Cancels every other background job first, including a pending write from removeChecked
        // or addToDatabase.
        cancelTask();
        mTaskContrast = new AsyncTask<Void, Void, List<CarContrast>>() {
            @Override
            protected List<CarContrast> doInBackground(Void... params) {
                return daoSession.getCarContrastDao().loadAll();
            }

            @Override
            protected void onPostExecute(final List<CarContrast> cars) {
                // Delivery goes through stashOrRun instead of calling getView() directly from
                // onPostExecute.
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onContrastListLoaded(cars);
                    }
                });
            }
        }.execute();
    }

    public void buildSelectCarInfo(final List<Car> cars) {
        cancelTask();

        // Config selection runs on an io thread and the result is observed on the main thread; the
        // Disposable is stored for cancelTask.
        mDisposable = Observable.create(new ObservableOnSubscribe<List<CompareResult.Config>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CompareResult.Config>> e) throws Exception {
                CarCompareUtil carCompareUtil = CarCompareUtil.getInstance();
                // The return value of this call is ignored; the list sent on is read back from the
                // singleton's getSelectConfigs() afterwards, so the two calls must stay in this
                // order.
                carCompareUtil.getSelectConfigs(cars);
                e.onNext(carCompareUtil.getSelectConfigs());
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CompareResult.Config>>() {
                    @Override
                    public void accept(final List<CompareResult.Config> configList) throws Exception {
                        // The view receives the configs through stashOrRun as a
                        // PresenterRunnableImpl, which passes the view in.
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(CompareResultFragment view) {
                                view.onSelectSuccess(configList);
                            }
                        });
                    }
                });
    }

    public void removeChecked(final long id) {
        // cancelTask also cancels the city lookup, the list load and the config build before this
        // write starts.
        cancelTask();
        mTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Looks up the stored row whose Id equals the given id.
                CarContrast carContrast = mDaoSession.getCarContrastDao().queryBuilder().where(CarContrastDao.Properties.Id.eq(id)).unique();
                if (carContrast != null) {
                    // The row is attached to mDaoSession before update(), which writes through
                    // that session.
                    carContrast.__setDaoSession(mDaoSession);
                    carContrast.setChecked(false);
                    carContrast.update();
                } else {
                    // A missing row is only logged as a warning; nothing is inserted.
                    Logger.w("更新对比车型信息,但是数据不存在,请修正逻辑!");
                }
                return null;
            }
        }.execute();
    }

    public void addToDatabase(final Car car) {
        cancelTask();
        mTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // 添加到数据库
                final long id = car.getId();
                CarContrastDao dao = mDaoSession.getCarContrastDao();
                // Example: a car with id 42 already stored gets checked set to true and is
                // updated; if absent, a new row is built from the Car by CarContrastUtil, checked,
                // and written with insertOrReplace.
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
        // Stores the returned task for cancelTask; an earlier lookup is not cancelled here.
        mCityTask = LocationUtil.get().requestCityByUsed(context, l);
    }

    private String buildUrl(long seriesId, long[] carIds, long compareId) {
        // Fills API.COMPARE_RESULT_URL with seriesId, the joined car ids and the city id, in that
        // order.
        return String.format(Locale.getDefault(), API.COMPARE_RESULT_URL, seriesId, buildIds(carIds), compareId);
    }

    private String buildIds(long[] carIds) {
        String ids = "";
        if (null != carIds) {
            // Example: {101, 202, 303} gives "[101, 202, 303]", then "101, 202, 303", then "101_
            // 202_ 303", then "101_202_303"; a null array gives "" and an empty array turns "[]"
            // into "".
            ids = Arrays.toString(carIds)
                    .replaceAll("\\[", "")
                    .replaceAll("]", "")
                    .replaceAll(",", "_")
                    .replaceAll(" ", "");
        }
        return ids;
    }

    private void cancelTask() {
        // Each job is cancelled only if it exists and is not already cancelled; cancel(true)
        // allows a running doInBackground to be interrupted.
        if (null != mTask && !mTask.isCancelled()) mTask.cancel(true);
        if (null != mCityTask && !mCityTask.isCancelled()) mCityTask.cancel(true);
        if (null != mTaskContrast && !mTaskContrast.isCancelled()) mTaskContrast.cancel(true);
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            // Nulled after disposal so a later cancelTask skips it.
            mDisposable = null;
        }
    }
}
