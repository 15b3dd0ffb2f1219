/*
 * Loads, bulk-deletes and single-deletes the current user's post drafts through a greenDAO
 * DaoSession, which setDaoSession must supply before load or clear runs. load queries on a
 * background AsyncTask and sends at most 100 drafts to PostDraftsFragment; clear deletes a
 * selection in a second AsyncTask; delete runs one entity deletion on an RxJava io scheduler.
 * onDestroy calls cancelTask, which stops only the pending load.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import android.os.AsyncTask;

import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.discovery.PostDraftsFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.DraftDao;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.configuration.XcarKt;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PostDraftsPresenter extends BasePresenter<PostDraftsFragment> {
    /**
     * Holds only the task started by load; the task started by clear is never stored, so
     * cancelTask cannot stop it.
     */
    private AsyncTask<Void, Void, List<Draft>> mTask;
    private DaoSession mDaoSession;
    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTask();
    }

    public void setDaoSession(DaoSession daoSession) {
        mDaoSession = daoSession;
    }

    public void load() {
        cancelTask();

        mTask = new AsyncTask<Void, Void, List<Draft>>() {
            @Override
            protected List<Draft> doInBackground(Void... params) {
                DraftDao draftDao = mDaoSession.getDraftDao();
                // Clearing the session's cached entities first makes the query return rows freshly
                // read from the database instead of earlier cached objects.
                mDaoSession.clear();
                QueryBuilder<Draft> builder = draftDao.queryBuilder();
                // Keeps only drafts whose UserId equals the logged-in uid and whose PostType is
                // not 6, newest Time first.
                builder.where(DraftDao.Properties.UserId.
                        eq(LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid()), DraftDao.Properties.PostType.notEq(6));
                List<Draft> drafts = builder.orderDesc(DraftDao.Properties.Time).build().list();
                if (drafts != null && !drafts.isEmpty()) {
                    for (Draft draft : drafts) {
                        // Re-attaching the session lets getParagraphs lazily load each draft's
                        // paragraph list here on the worker thread instead of later on the UI
                        // thread.
                        draft.__setDaoSession(mDaoSession);
                        draft.getParagraphs();// init list
                    }
                }
                return drafts;
            }

            @Override
            protected void onPostExecute(final List<Draft> drafts) {
                // A cancelled load delivers nothing to the view.
                if (!isCancelled())
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            // With 150 drafts the view gets subList(0, 100), the 100 newest; a
                            // null or shorter list is passed through unchanged.
                            if (null != drafts && drafts.size() > 100)
                                getView().onLoadSuccess(drafts.subList(0, 100));
                            else
                                getView().onLoadSuccess(drafts);
                        }
                    });
            }
        }.execute();
    }

    public void clear(final List<Draft> selected) {
        // Cancels any pending load so it cannot deliver a list that still holds drafts being
        // deleted; deleteInTx removes the whole selection in one transaction and the view is not
        // called back.
        cancelTask();

        new AsyncTask<Void, Void, List<Draft>>() {
            @Override
            protected List<Draft> doInBackground(Void... params) {
                DraftDao draftDao = mDaoSession.getDraftDao();
                draftDao.deleteInTx(selected);
                return null;
            }
        }.execute();
    }

    public void delete(final Draft draft) {
        // Drops the previous single-delete subscription before starting a new one, so only the
        // latest is tracked.
        dispose();
        mDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                draft.deleteAsync();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void cancelTask() {
        // Nothing happens when no task exists or it is already cancelled, and the field is cleared
        // only after a cancel.
        if (null != mTask && !mTask.isCancelled()) {
            mTask.cancel(true);
            mTask = null;
        }
    }

    private void dispose() {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
