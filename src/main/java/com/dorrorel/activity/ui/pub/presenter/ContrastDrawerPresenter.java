/*
 * Reads the saved car-contrast records from the local database on an AsyncTask, newest first, and
 * hands the list to ContrastDrawerFragment through stashOrRun. The DAO session is opened once and
 * reused. Each load cancels the previous task, and onDestroy cancels both requests and the task.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.os.AsyncTask;

import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.pub.ContrastDrawerFragment;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.CarContrastDao;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.configuration.XcarKt;

import java.util.List;

public class ContrastDrawerPresenter extends BasePresenter<ContrastDrawerFragment> {
    private DaoSession mDaoSession;
    /**
     * The most recent load task; it is kept so a new load or onDestroy can cancel it.
     */
    private AsyncTask<Void, Void, List<CarContrast>> mTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
        cancelTask();
    }

    public void load() {
        createDaoSession();
        cancelTask();
        // Any earlier task was cancelled just above, so only this latest query should reach the
        // view.
        mTask = new AsyncTask<Void, Void, List<CarContrast>>() {
            @Override
            protected List<CarContrast> doInBackground(Void... params) {
                // Sorted descending on Millis, so the most recently stored record comes first.
                return mDaoSession.getCarContrastDao().queryBuilder().orderDesc(CarContrastDao.Properties.Millis).list();
            }

            @Override
            protected void onPostExecute(final List<CarContrast> data) {
                // A guard so a task cancelled by a later load or by onDestroy does not deliver its
                // list.
                if (isCancelled()) return;

                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onContrastLoad(data);
                    }
                });
            }
        }.execute();
    }

    private void cancelTask() {
        // The field is not cleared after cancelling, so a second call sees isCancelled and skips
        // it.
        if (null != mTask && !mTask.isCancelled()) {
            mTask.cancel(true);
        }
    }

    private void createDaoSession() {
        if (null == mDaoSession) {
            // The session is built on the shared helper's readable database; it is created only
            // while mDaoSession is still null.
            DaoMaster daoMaster = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getReadableDb());
            mDaoSession = daoMaster.newSession();
        }
    }
}
