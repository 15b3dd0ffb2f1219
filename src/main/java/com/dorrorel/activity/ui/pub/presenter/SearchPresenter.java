/*
 * Drives the search screen: it fetches hot searches and car brand matches over the network and
 * keeps a local search history in a database. onCreate registers the two network calls once under
 * the ids REFRESH and CAR_BRAND. requestHotSearch and requestCarBrand store their inputs in fields
 * and then start the matching id, so the factories read those fields when they run. History work
 * goes through one DaoSession and the shared mAllHistoryList, with each query on an io thread and
 * each delivery on the main thread. Each history job first cancels the one held in mDisposable.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.os.Bundle;

import com.dorrorel.activity.ui.pub.interactor.SearchInteractor;
import com.dorrorel.activity.ui.pub.search.entity.CarBrandInfoResult;
import com.dorrorel.activity.ui.pub.service.SearchService;
import com.dorrorel.activity.ui.pub.util.EncodeUtilsKt;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.SearchHistoryDao;
import com.dorrorel.comp.db.data.SearchHistory;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.HotSearch;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nucleus5.presenter.Factory;

public class SearchPresenter extends BasePresenter<SearchInteractor> {

    /**
     * Ids under which the two network requests are registered with produce and later run with
     * start.
     */
    private static final int REFRESH = 1;
    private static final int CAR_BRAND = 2;
    private DaoSession mDaoSession;
    private final List<SearchHistory> mAllHistoryList = new ArrayList<>();
    /**
     * Built when the presenter object is constructed, so it already exists before onCreate
     * registers the factories that use it.
     */
    private SearchService mService = RetrofitManager.INSTANCE.getRetrofit().create(SearchService.class);
    private int mFromType;
    /**
     * Inputs for the car brand request; until requestCarBrand first sets them, the request would
     * go out with an empty string and 1.
     */
    private String mContent = "";
    private int isChangeError = 1;

    /**
     * Handle of the latest history job; cancelDisposable disposes it before a new job starts, and
     * onDestroy disposes it when the presenter is destroyed.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The session must exist before any history method runs, since each one reads mDaoSession
        // without a null check.
        createDaoSession();
        createRequest();
    }

    @Override
    protected void onDestroy() {
        cancelDisposable();
        super.onDestroy();
    }

    public void requestHotSearch(int fromType) {
        // Stored before start because the REFRESH factory reads mFromType when it builds the call.
        mFromType = fromType;
        start(REFRESH);
    }

    public void requestCarBrand(String content, int isChangeError) {
        mContent = content;
        this.isChangeError = isChangeError;
        start(CAR_BRAND);
    }

    private void createRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<HotSearch>>() {
            @Override
            public Observable<HotSearch> create() {
                // The second argument is fixed to false; the raw response is mapped through
                // ResultFunc on the io thread, then switched to the main thread for the callbacks.
                return mService.getHotSearchData(mFromType, false)
                        .map(new ResultFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<SearchInteractor, HotSearch>() {
            @Override
            public void accept(SearchInteractor interactor, HotSearch result) throws Exception {
                // A null result calls no interactor method.
                if (result != null) {
                    interactor.onRequestSuccess(result);
                }
            }
        }, new BiConsumer<SearchInteractor, Throwable>() {
            @Override
            public void accept(SearchInteractor interactor, Throwable throwable) throws Exception {
                interactor.onRequestFailure();
            }
        });

        produce(CAR_BRAND, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<CarBrandInfoResult>>() {
            @Override
            public Observable<CarBrandInfoResult> create() {
                // mContent is encoded before it is sent, while isChangeError goes to the service
                // as given.
                return mService.getBrandInfo(EncodeUtilsKt.encode(mContent), isChangeError)
                        .map(new ResultFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<SearchInteractor, CarBrandInfoResult>() {
            @Override
            public void accept(SearchInteractor interactor, CarBrandInfoResult carBrandInfo) throws Exception {
                // Picks the callback by list size: size 1 calls onBrandInfoSuccess(list.get(0)),
                // size 3 calls onBrandInfoListSuccess(list), and a null or empty list calls
                // neither.
                if (carBrandInfo.getBrandList() != null && carBrandInfo.getBrandList().size() > 0) {
                    if (carBrandInfo.getBrandList().size() == 1) {
                        interactor.onBrandInfoSuccess(carBrandInfo.getBrandList().get(0));
                    } else {
                        interactor.onBrandInfoListSuccess(carBrandInfo.getBrandList());
                    }
                }
            }
        }, new BiConsumer<SearchInteractor, Throwable>() {
            @Override
            public void accept(SearchInteractor interactor, Throwable throwable) throws Exception {
                interactor.onBrandInfoFailure();
            }
        });
    }


    public void loadHistory(final SearchInteractor interactor, int type) {
        cancelDisposable();
        mDisposable = Observable.create(new ObservableOnSubscribe<List<SearchHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SearchHistory>> emitter) throws Exception {
                // Clearing the session drops the entities it has cached, so the query builds
                // objects from the current rows.
                mDaoSession.clear();
                mAllHistoryList.clear();
                // Reads at most 15 rows, newest first by Mills; deduplication then keeps at most
                // 10, e.g. 15 rows with 4 repeats leave 11 distinct entries, trimmed to the newest
                // 10.
                List<SearchHistory> histories = mDaoSession.getSearchHistoryDao().queryBuilder()
                        .orderDesc(SearchHistoryDao.Properties.Mills)
                        .limit(15)
                        .build()
                        .list();
                if (histories != null && !histories.isEmpty()) {
                    List<SearchHistory> im = romoveduplicate(histories, 10);//类型为车品牌，帖子和用户的去重放在一次队列里面
                    mAllHistoryList.addAll(im);
                }
                // Emits a copy, even when empty, so a later job that clears the shared field
                // leaves the list the interactor received as it is.
                emitter.onNext(new ArrayList<>(mAllHistoryList));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SearchHistory>>() {
                    @Override
                    public void accept(List<SearchHistory> histories) throws Exception {
                        // The interactor is the one captured when loadHistory was called, so the
                        // check covers a caller that passed null.
                        if (interactor != null)
                            interactor.loadHistorySuccess(histories);
                    }
                });

    }

    /**
     * Records a search: it loads the 10 newest rows, then on the main thread either refreshes the
     * equal row or inserts a new one.
     */
    public void insert(final int type, final String mSearchContent, final long seriesId, final boolean isSeries, final long resultType) {

        cancelDisposable();
        mDisposable = Observable.create(new ObservableOnSubscribe<List<SearchHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SearchHistory>> emitter) throws Exception {
                mDaoSession.clear();
                mAllHistoryList.clear();
                List<SearchHistory> histories = mDaoSession.getSearchHistoryDao().queryBuilder()
                        .orderDesc(SearchHistoryDao.Properties.Mills)
                        .limit(10)
                        .build()
                        .list();
                if (histories != null && !histories.isEmpty()) {
                    mAllHistoryList.addAll(histories);
                }
                emitter.onNext(mAllHistoryList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<List<SearchHistory>>() {
                    @Override
                    public void accept(List<SearchHistory> histories) throws Exception {
                        // One timestamp, taken when the query has finished, serves both the update
                        // and the insert path.
                        long mills = System.currentTimeMillis();
                        SearchHistory searchHistory = new SearchHistory(null, mSearchContent, mills, type, seriesId, isSeries, resultType);

                        // Matching relies on SearchHistory's equals and checks only the 10 rows
                        // just loaded, so an equal row older than those gets a second entry
                        // instead of an update.
                        if (mAllHistoryList.contains(searchHistory)) {
                            int i = mAllHistoryList.indexOf(searchHistory);
                            SearchHistory old = mAllHistoryList.get(i);
                            // Only the time, series id and series flag are refreshed on the
                            // existing row; its stored resultType is left as it was.
                            old.setMills(mills);
                            old.setSeriesId(seriesId);
                            old.setIsSeries(isSeries);
                            old.update(mDaoSession, old);
                        } else {
                            searchHistory.insert(mDaoSession, mSearchContent,
                                    type, seriesId, isSeries, resultType);
                        }
                    }
                });
    }

    // 按类型删除搜索记录
    public void deleteAll(int type) {
        new SearchHistory().deleteAll(mDaoSession, type);
    }


    /**
     * Removes every history row on an io thread, since the delete carries no condition; the
     * main-thread consumer ignores the "finish" value.
     */
    public void deleteHistory(int type) {
        cancelDisposable();
        mDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                mDaoSession.clear();
                mAllHistoryList.clear();
                // The session was cleared just before, so no cached entity stays attached after
                // the rows are gone.
                mDaoSession.getSearchHistoryDao().queryBuilder()
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
                emitter.onNext("finish");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String finish) throws Exception {

                    }
                });
    }


    private void createDaoSession() {
        // Created once; later calls keep the same session over the app's writable database.
        if (mDaoSession == null) {
            mDaoSession = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDb()).newSession();
        }
    }

    private void cancelDisposable() {
        // Does nothing when no job was started or the last one is already disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Keeps the first of each set of equal entries in input order, so with newest-first input the
     * newest copy survives; then cuts to limit, returning a subList view of the new list, never of
     * the input.
     */
    private List<SearchHistory> romoveduplicate(List<SearchHistory> list, int limit) {
        List<SearchHistory> newList = new ArrayList<>();
        if (list != null) {
            for (SearchHistory entity : list) {
                if (!newList.contains(entity))
                    newList.add(entity);
            }
        }

        if (newList.size() > limit)
            return newList.subList(0, limit);
        return newList;
    }

}
