/*
 * Builds the browsing history screen from two local database tables, one of viewed car series and
 * one of viewed cars, each read newest first. The work runs on an AsyncTask. Each table is trimmed
 * to MAX_HISTORY_COUNT rows, with the oldest extra rows deleted from the database, and what
 * remains becomes one CarBrandsTab per table, series first and cars second. Both tabs are
 * delivered through onRefreshSuccess. The DaoSession opened in onCreate is shared with the
 * background task; if load runs before onCreate, the null session throws inside the task's try
 * block and an empty list is delivered.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.cars.CarBrandsHistoryFragment;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.CarHistoryDao;
import com.dorrorel.comp.db.dao.CarSeriesHistoryDao;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarHistory;
import com.dorrorel.comp.db.data.CarSeriesHistory;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarBrandsTab;
import com.dorrorel.data.entity.CarSeries;

import java.util.ArrayList;
import java.util.List;

public class CarBrandsHistoryPresenter extends
        RefreshAndMorePresenter<CarBrandsHistoryFragment, List<CarBrandsTab>, List<CarBrandsTab>> {

    /**
     * Upper bound on the rows kept in each history table; extra rows are deleted on every load.
     */
    public static final int MAX_HISTORY_COUNT = 30;

    private AsyncTask<Void, Void, List<CarBrandsTab>> mTask;

    private DaoSession mDaoSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaoMaster daoMaster = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).
                getReadableDatabase());
        // The session is opened once and reused by every load.
        mDaoSession = daoMaster.newSession();
    }

    public void load() {
        // Any earlier load is cancelled first, so only the newest task delivers its tabs.
        cancel();
        mTask = new AsyncTask<Void, Void, List<CarBrandsTab>>() {
            @Override
            protected List<CarBrandsTab> doInBackground(Void... voids) {
                List<CarBrandsTab> tabs = new ArrayList<>();
                try {
                    Context context = XcarKt.sGetApplicationContext();
                    // series models
                    List<CarSeriesHistory> historiesData = mDaoSession.getCarSeriesHistoryDao().queryBuilder().
                            orderDesc(CarSeriesHistoryDao.Properties.Millis).list();
                    List<CarSeries> seriesData = new ArrayList<>();
                    // This relies on the list being sorted by Millis descending, because trimming
                    // drops entries from the end, which are the oldest.
                    removeDeprecatedSeries(historiesData);
                    for (CarSeriesHistory carSeriesHistory : historiesData) {
                        seriesData.add(carSeriesHistory.createCarSeries());
                    }
                    CarBrandsTab seriesTab = new CarBrandsTab();
                    seriesTab.setSource(5);
                    // The tab title uses the count after trimming, so it never shows more than 30.
                    seriesTab.setName(context.getString(R.string.text_car_series_history_mask,
                            seriesData.size()));
                    seriesTab.setCarSeries(seriesData);
                    tabs.add(seriesTab);
                    // car models
                    List<CarHistory> carHistories = mDaoSession.getCarHistoryDao().queryBuilder().
                            orderDesc(CarHistoryDao.Properties.Millis).
                            list();
                    List<Car> carData = new ArrayList<>();
                    removeDeprecatedCars(carHistories);
                    for (CarHistory carHistory : carHistories) {
                        carData.add(carHistory.createCar());
                    }
                    CarBrandsTab carTab = new CarBrandsTab();
                    carTab.setSource(6);
                    carTab.setName(context.getString(R.string.text_car_history_mask,
                            carData.size()));
                    carTab.setCars(carData);
                    tabs.add(carTab);
                } catch (Exception e) {
                    // Any exception ends the reads early; the tabs built so far, which may be none
                    // or only the series tab, are still returned and shown.
                    e.printStackTrace();
                }
                return tabs;
            }

            @Override
            protected void onPostExecute(List<CarBrandsTab> carBrandsTabs) {
                // Not reached after cancel, because AsyncTask calls onCancelled instead of
                // onPostExecute for a cancelled task.
                onRefreshSuccess(carBrandsTabs);
            }
        };
        mTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
    }

    private void cancel() {
        // cancel(true) may interrupt the background thread; the reference is kept, so later checks
        // see a cancelled task.
        if (null != mTask && !mTask.isCancelled()) mTask.cancel(true);
    }

    /**
     * Trims the list in place to its first MAX_HISTORY_COUNT entries and deletes the removed rows
     * in one transaction. With 35 rows sorted newest first, deleteCount is 5, so the last five
     * (oldest) are removed one by one from the end and the 30 newest stay for display. A null,
     * empty or short list is left untouched.
     */
    private void removeDeprecatedSeries(List<CarSeriesHistory> historiesData) {
        if (null != historiesData && !historiesData.isEmpty() &&
                historiesData.size() > MAX_HISTORY_COUNT) {
            int deleteCount = historiesData.size() - MAX_HISTORY_COUNT;
            List<CarSeriesHistory> deleteList = new ArrayList<>();
            for (int index = 0; index < deleteCount; index++) {
                deleteList.add(historiesData.remove(historiesData.size() - 1));
            }
            if (!deleteList.isEmpty()) mDaoSession.getCarSeriesHistoryDao().deleteInTx(deleteList);
        }
    }

    /**
     * Same trimming as removeDeprecatedSeries, applied to car history rows.
     */
    private void removeDeprecatedCars(List<CarHistory> carHistories) {
        if (null != carHistories && !carHistories.isEmpty() &&
                carHistories.size() > MAX_HISTORY_COUNT) {
            int deleteCount = carHistories.size() - MAX_HISTORY_COUNT;
            List<CarHistory> deleteList = new ArrayList<>();
            for (int index = 0; index < deleteCount; index++) {
                deleteList.add(carHistories.remove(carHistories.size() - 1));
            }
            if (!deleteList.isEmpty()) mDaoSession.getCarHistoryDao().deleteInTx(deleteList);
        }
    }

}
