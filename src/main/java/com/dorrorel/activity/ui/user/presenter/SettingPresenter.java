/*
 * Backs a settings screen with three background jobs: measuring the image cache for display,
 * removing the signed-in account and deciding what to do with the accounts that remain, and
 * switching to another account. Each job is an AsyncTask kept in its own field. Every public job
 * calls cancel() first, so starting one stops any that is still running, and onDestroy does the
 * same. Database work goes through one DaoSession per presenter, built from the app's writable
 * database. Results reach the SettingFragment through stashOrRun only when their task was not
 * cancelled.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.AsyncTask;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.SettingFragment;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.account.AccountManager;
import com.dorrorel.comp.account.event.AccountMessageEvent;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.AccountDao;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.Account;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.LoginEntity;

import java.text.DecimalFormat;
import java.util.List;

public class SettingPresenter extends BasePresenter<SettingFragment> {
    private AsyncTask<Void, Void, String> mCheckCacheTask;
    private AsyncTask<Void, Void, List<Account>> mGetAccountsTask;
    private AsyncTask<Void, Void, Void> mUpdateAccountTask;
    /**
     * The database is opened when the presenter is constructed, so this runs on the thread that
     * creates it.
     */
    private DaoMaster master = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext())
            .getWritableDatabase());
    /**
     * This single session is shared by the account tasks and by the AccountManager listing.
     */
    private DaoSession mDaoSession = master.newSession();

    /**
     * 请求ABVersion更改
     */
    public void requestABVersionListener() {
        // Delegates straight to the Kotlin helper with the current view; nothing is started or
        // cancelled here.
        SettingPersenterKt.requestABVersionChange(getView());
    }

    public void checkCache() {
        cancel();
        mCheckCacheTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Reads the size in bytes of the Fresco main disk cache off the UI thread;
                // byteToMB turns it into the display string.
                long cacheSizeInByte = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
                return byteToMB(cacheSizeInByte);
            }

            @Override
            protected void onPostExecute(final String cacheSize) {
                if (!isCancelled()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onCacheCalculateComplete(cacheSize);
                        }
                    });
                }
            }
        };
        mCheckCacheTask.execute();
    }

    public void exitAccount() {
        cancel();
        mGetAccountsTask = new AsyncTask<Void, Void, List<Account>>() {
            @Override
            protected List<Account> doInBackground(Void... params) {
                AccountDao accountDao = mDaoSession.getAccountDao();
                // Only the currently logged-in uid is deleted; other stored accounts stay.
                String uid = LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
                try {
                    // The uid arrives as text but the key is numeric. A null or non-numeric uid
                    // throws here and the exception is swallowed, so the listing below still runs.
                    accountDao.deleteByKey(Long.parseLong(uid));
                } catch (Exception e) {
                    //ignore
                }
                // The list is read after the delete, so it no longer holds the removed account;
                // its first entry becomes the fallback account.
                return AccountManager.listDesc(mDaoSession);
            }

            @Override
            protected void onPostExecute(final List<Account> datas) {
                if (!isCancelled()) {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(SettingFragment fragment) {
                            // datas is used without a null check, so listDesc must return a list,
                            // which may be empty.
                            if (datas.size() == 0) {
                                // If empty, login out.
                                fragment.loginOut();
                                fragment.updateComplete();
                            } else {
                                // Get first account
                                Account account = datas.get(0);

                                // A fallback account without a telephone cannot be switched to, so
                                // it ends in logout. Otherwise a LoginEntity rebuilt from that row
                                // goes to fragment.switchAccount, and updateComplete is not called
                                // on that path.
                                if (TextUtil.isEmpty(account.getTelephone())) {
                                    // No telephone, still need login.
                                    AccountManager.deleteAll();
                                    fragment.loginOut();
                                    // Every stored account is wiped before listeners are told the
                                    // login is out of date.
                                    AccountMessageEvent.post(fragment.getString(R.string.text_login_overdue_tips));
                                    fragment.updateComplete();
                                } else {
                                    // Have telephone, switch account
                                    fragment.switchAccount(getLoginEntity(account));
                                }
                            }
                        }
                    });
                }
            }
        };
        mGetAccountsTask.execute();
    }

    public void switchAccount(final LoginEntity loginEntity, final LoginUtil loginUtil) {
        cancel();
        mUpdateAccountTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                loginUtil.switchAccount(loginEntity);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (!isCancelled()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().updateComplete();
                        }
                    });
                }
            }
        };
        mUpdateAccountTask.execute();
    }


    /**
     * Formats a byte count as megabytes with one decimal, using 1048576 bytes per MB. 104858 is
     * about 0.1 MB (104857.6) and 943718 is about 0.9 MB (943718.4).
     */
    private String byteToMB(long sizeInByte) {
        DecimalFormat df = new DecimalFormat("#.0");
        if (sizeInByte <= 0) {
            return "0M";
        } else if ((sizeInByte < 104858L)) {
            // Any size above zero but under 0.1 MB shows as 0.1M rather than 0M.
            return "0.1M";
        } else if ((sizeInByte < 943718L)) {
            // The pattern "#.0" prints no integer digit for values below one. For example, 500000
            // bytes is 0.477 MB, which formats as ".5", and the prefix turns it into "0.5M".
            return "0" + df.format(sizeInByte / 1048576d) + "M";
        } else if (sizeInByte > 943718L && sizeInByte < 1048576L) {
            // Sizes just under one megabyte stay at 0.9M instead of a rounded-up whole megabyte.
            return "0.9M";
        } else {
            String dfResult = df.format(sizeInByte / 1048576d);
            // A trailing ".0" is dropped: 2097152 bytes gives "2.0", which becomes "2M", while
            // 1572864 bytes gives "1.5" and stays "1.5M".
            if (dfResult.substring(dfResult.length() - 1, dfResult.length()).equals("0")) {
                dfResult = dfResult.substring(0, dfResult.length() - 2);
            }
            return dfResult + "M";
        }
    }

    @Override
    protected void onDestroy() {
        // Here the base teardown runs first and the tasks are cancelled afterwards.
        super.onDestroy();
        cancel();
    }

    private LoginEntity getLoginEntity(Account account) {
        LoginEntity responseEntity = new LoginEntity();
        responseEntity.setAuth(account.getAuth());
        responseEntity.setCookie(account.getCookie());
        responseEntity.setIcon(account.getIcon());
        responseEntity.setTelephone(account.getTelephone());
        // The stored uid is numeric, while LoginEntity carries it as text.
        responseEntity.setUid(String.valueOf(account.getUid()));
        responseEntity.setUname(account.getUserName());
        return responseEntity;
    }

    /**
     * Cancels with interruption allowed. A cancelled AsyncTask skips onPostExecute, so its view
     * callback never fires.
     */
    private void cancel() {
        if (mGetAccountsTask != null && !mGetAccountsTask.isCancelled()) {
            mGetAccountsTask.cancel(true);
        }

        if (mCheckCacheTask != null && !mCheckCacheTask.isCancelled()) {
            mCheckCacheTask.cancel(true);
        }

        if (mUpdateAccountTask != null && !mUpdateAccountTask.isCancelled()) {
            mUpdateAccountTask.cancel(true);
        }
    }

}
