/*
 * Loads the car brand list and, after a fresh network result, the user's recently viewed series,
 * and counts the entries in the comparison list. Brands come through a cached-then-network
 * request. History ids are read from the local database on an AsyncTask and then sent to a
 * Retrofit service. The contrast count runs as an Rx query on the io thread. The database session
 * is opened in onCreate, so the history and count methods need onCreate to have run first.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.os.AsyncTask;
import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.newcar.CarBrandsFragment;
import com.dorrorel.activity.ui.pub.service.CarHistoryService;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.CarContrastDao;
import com.dorrorel.comp.db.dao.CarSeriesHistoryDao;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarSeriesHistory;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.CarBrands;
import com.dorrorel.lib.rx.ResultFunc;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CarBrandsPresenter extends RefreshAndMorePresenter<CarBrandsFragment, CarBrands, CarBrands> {

    /**
     * Opened in onCreate and shared by the contrast-count query and the history task; null until
     * then.
     */
    private DaoSession mDaoSession;
    private Disposable mDisposable;
    private CarHistoryService mCarHistoryService = RetrofitManager.INSTANCE.getRetrofit().create(CarHistoryService.class);
    /**
     * Holds the latest history task so a new load can cancel the previous one.
     */
    private AsyncTask<Void, Void, List<CarSeriesHistory>> mTask;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Uses the helper's writable database through one DaoMaster session, for reads here.
        mDaoSession = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDb()).newSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
    }

    public void load(boolean showLatest) {
        onRefreshStart();

        // showLatest is sent as 1 or 0 in the brands URL.
        PrivacyRequest<CarBrands> request = new PrivacyRequest<CarBrands>(
                String.format(API.BRANDS_LIST_URL, showLatest ? 1 : 0),
                CarBrands.class,
                new CallBack<CarBrands>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(error);
                    }

                    @Override
                    public void onResponse(CarBrands response) {
                        if (response == null) {
                            onRefreshFailure(R.string.text_net_error);
                        } else if (response.isSuccess()) {
                            onRefreshSuccess(response);
                            // History is loaded only after a successful network response, not
                            // after a cached one, so it runs at most once per load.
                            loadCarHistoryId();
                        } else {
                            onRefreshFailure(response.getMessage());
                        }
                    }
                },
                new CacheCallBack<CarBrands>() {
                    @Override
                    public void onCacheResponse(CarBrands response) {
                        // Cached data is used only if it was a successful response; cache errors
                        // are ignored.
                        if (response != null && response.isSuccess()) {
                            onCacheSuccess(response);
                        }
                    }

                    @Override
                    public void onCacheErrorResponse(VolleyError error) {

                    }
                });
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        request.converter(new UnzipConverter<CarBrands>());
        executeRequest(request, this);
    }

    public void getContrastCount() {
        // The count runs on the io thread and is handed to the view on the main thread through
        // stashOrRun; if the DAO is null, nothing is emitted and the stream never completes.
        mDisposable = Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                CarContrastDao carContrastDao = mDaoSession.getCarContrastDao();
                if (carContrastDao != null) {
                    e.onNext(carContrastDao.queryBuilder().count());
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(final Long count) throws Exception {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(CarBrandsFragment view) {
                                view.getCarContrastCount(count);
                            }
                        });
                    }
                });
    }


    private void cancel() {
        // A task already cancelled is left alone; a finished task can still be passed to cancel.
        if (mTask != null && !mTask.isCancelled()) {
            mTask.cancel(true);
        }
    }

    public void loadCarHistoryId() {
        // Cancelling first keeps an older task from posting a stale list after a newer one starts.
        cancel();
        mTask = new AsyncTask<Void, Void, List<CarSeriesHistory>>() {
            @Override
            protected List<CarSeriesHistory> doInBackground(Void... params) {
                List<CarSeriesHistory> seriesHistoryList = new ArrayList<>();
                try {
                    // Reads at most 10 rows, newest first by Millis; any database exception is
                    // printed and leaves the list empty.
                    seriesHistoryList.addAll(mDaoSession.getCarSeriesHistoryDao().
                            queryBuilder().orderDesc(CarSeriesHistoryDao.Properties.Millis).limit(10).list());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return seriesHistoryList;
            }

            @Override
            protected void onPostExecute(List<CarSeriesHistory> carSeriesHistoryList) {
                // An empty history makes no network call.
                if (null == carSeriesHistoryList || carSeriesHistoryList.size() == 0) return;
                String ids = "";
                for (int i = 0; i < carSeriesHistoryList.size(); i++) {
                    // The cap of 11 entries is above the query limit of 10, so every returned row
                    // is used.
                    if (i == 11) {
                        break;
                    }
                    // Ids are joined with a trailing comma, then trimmed below: ids 5 and 8 give
                    // "5,8," and then "5,8".
                    ids += carSeriesHistoryList.get(i).getId() + ",";
                }
                if (ids.length() > 0) {
                    loadCarHistory(ids.substring(0, ids.length() - 1));
                } else {
                    loadCarHistory(ids);
                }
            }
        };
        mTask.execute();
    }

    public void loadCarHistory(String ids) {
        // The arguments 4 and false are fixed; ResultFunc maps the response before it reaches the
        // subscriber. Errors are consumed silently, so a failed history call leaves the view as it
        // is.
        mCarHistoryService.getCarHistory(ids, 4, false)
                .map(new ResultFunc<>()) // will not be called if onError
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        resp -> {
                            // Skips the update if the result is null or the view has already
                            // detached.
                            if (null != resp && null != getView())
                                getView().updateCarHistory((ArrayList) resp.getCarHistorys());

                        }, e -> {
                        }
                );

    }
}
