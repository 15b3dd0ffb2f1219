/*
 * Loads, switches and deletes the locally stored accounts for an AccountFragment. Each action runs
 * on an AsyncTask against one DaoSession, which is opened in the constructor over a writable
 * database. Every public action first calls cancel(), which cancels all three tasks, so starting a
 * new action drops whatever result an earlier one was about to deliver. Results reach the view
 * through stashOrRun. The EventBus registration spans onCreate to onDestroy. The shared
 * loginOrDelete flag decides whether a login event closes the view.
 */
package com.dorrorel.comp.account.presenter;

import android.os.AsyncTask;
import android.os.Bundle;

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.AccountFragment;
import com.dorrorel.comp.account.AccountManager;
import com.dorrorel.comp.account.R;
import com.dorrorel.comp.account.event.AccountMessageEvent;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.Account;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.LoginEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountPresenter extends DeprecatedPresenter<AccountFragment,Void,Void> {
    /**
     * Built once per presenter; the session below is shared by every task this class starts.
     */
    private DaoMaster master;
    private DaoSession mDaoSession;
    private AsyncTask<Void, Void, List<Account>> mGetAccountsTask;
    private AsyncTask<Void, Void, Void> mUpdateAccountTask;
    private AsyncTask<Void, Void, List<Account>> mDeleteAccountTask;
    /**
     * 0 after onCreate; becomes 1 on a background thread once deleteAccount targets the account
     * whose user name matches the current login. Only onCreate sets it back to 0.
     */
    private int loginOrDelete;

    public AccountPresenter() {
        master = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase());
        mDaoSession = master.newSession();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Reset on each create so a recreated presenter again lets login events close the view.
        loginOrDelete = 0;
    }

    /**
     * Reads the list with AccountManager.listDesc off the main thread and hands it to the view's
     * update.
     */
    public void getAccounts() {
        // Cancels any pending switch or delete too, not only an earlier load.
        cancel();
        mGetAccountsTask = new AsyncTask<Void, Void, List<Account>>() {
            @Override protected List<Account> doInBackground(Void... voids) {
                return AccountManager.listDesc(mDaoSession);
            }

            @Override protected void onPostExecute(final List<Account> accountsList) {
                // Guards delivery so a task cancelled by a later action never pushes a stale list
                // to the view.
                if (!isCancelled()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override public void uiRun() {
                            getView().update(accountsList);
                        }
                    });
                }

            }
        };
        mGetAccountsTask.execute();
    }

    public void switchAccount(final Account moreAccounts, final LoginUtil util) {
        cancel();
        if(moreAccounts.getUserName().equals(util.getUname())){
            //如果点击的是当前帐号 不进行更换操作 直接返回
        }else{
            mUpdateAccountTask = new AsyncTask<Void, Void, Void>() {
                @Override protected Void doInBackground(Void... voids) {
                    // Uses the LoginUtil singleton rather than the util argument, and passes an
                    // entity copied from the chosen account.
                    LoginUtil.getInstance().switchAccount(getLoginEntity(moreAccounts));
                    return null;
                }

                @Override protected void onPostExecute(Void aVoid) {
                    if (!isCancelled()) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override public void uiRun() {
                                getView().setResultAndClosed();
                            }
                        });
                    }
                }
            };
            mUpdateAccountTask.execute();
        }
    }

    /**
     * position indexes accountsList, so the list must be in the order shown. Example with [A,B,C]:
     * if C is current at position 2, the app switches to A and deletes C. If A is current at 0, A
     * is deleted and the app switches to B. If the list holds only A, A is deleted and the
     * reloaded list is returned.
     */
    public void deleteAccount(final List<Account> accountsList, final int position, final LoginUtil loginUtil) {
        cancel();
        // Read on the calling thread before the task starts, so the list is not re-indexed in the
        // background.
        final Account account = accountsList.get(position);
        mDeleteAccountTask = new AsyncTask<Void, Void, List<Account>>() {
            @Override protected List<Account> doInBackground(Void... voids) {
                if(account.getUserName().equals(loginUtil.getUname())){
                    // Marks that a delete of the current account began, so listenerLogin stops
                    // closing the view.
                    loginOrDelete = 1;
                    //要删除的帐号是当前帐号的情况
                    if(position == accountsList.size()-1 && accountsList.size()>1){
                        //要删除的帐号刚好处于底部且不是仅有一个帐号 switch到第一个帐号 并删除当前帐号
                        final Account switchAccount = accountsList.get(0);
                        // The replacement account has no telephone, so every account is wiped and
                        // the user is logged out instead of switched. The view gets a tip message
                        // and closes. The null return then makes onPostExecute call loginOut again
                        // and pass null to update.
                        if(TextExtensionKt.isEmpty(switchAccount.getTelephone())){
                            AccountManager.deleteAll();
                            loginUtil.loginOut();
                            stashOrRun(new PresenterRunnableImpl() {
                                @Override public void iRun(AccountFragment object) {
                                    AccountMessageEvent.post(object.getString(R.string.account_text_login_overdue_tips));
                                    object.setResultAndClosed();
                                }
                            });
                            return null;
                        }else{
                            loginUtil.switchAccount(getLoginEntity(switchAccount));
                            // The list returned by delete becomes the new list shown in
                            // onPostExecute.
                            return AccountManager.delete(mDaoSession, account);
                        }
                    }else{
                        //要删除的帐号并非处于底部 或仅有一个帐号 直接delete
                        Account data = accountsList.get(position);
                        // Binds the entity to this presenter's session before calling the entity's
                        // own delete.
                        data.__setDaoSession(mDaoSession);
                        // In this branch the account is removed before any switch, unlike the
                        // bottom-of-list branch, which switches first.
                        data.delete();
                        //判断删除前list size
                        if(accountsList.size()>1){
                            //删除前 >1 switch到后面一个帐号
                            final Account switchAccount = accountsList.get(position + 1);
                            if(TextExtensionKt.isEmpty(switchAccount.getTelephone())){
                                AccountManager.deleteAll();
                                loginUtil.loginOut();
                                stashOrRun(new PresenterRunnableImpl() {
                                    @Override public void iRun(AccountFragment object) {
                                        AccountMessageEvent.post(object.getString(R.string.account_text_login_overdue_tips));
                                        object.setResultAndClosed();
                                    }
                                });
                                return null;
                            }else{
                                loginUtil.switchAccount(getLoginEntity(switchAccount));
                                return AccountManager.listDesc(mDaoSession);
                            }
                         }else{
                            //仅有一个帐号 删除后返回当前列表
                            return AccountManager.listDesc(mDaoSession);

                        }
                    }
                }else{//要删除的帐号不是当前帐号 直接删除即可
                    // Deleting some other account leaves the login state untouched.
                    return AccountManager.delete(mDaoSession, account);
                  }
            }

            // This accountsList shadows the method argument and holds the task's result.
            @Override protected void onPostExecute(final List<Account> accountsList) {
                if (!isCancelled()) {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override public void iRun(AccountFragment object) {
                            // null comes from the deleteAll paths; an empty list means the last
                            // account was removed.
                            if(accountsList==null||accountsList.size()==0){//所有帐号已经全部删除完毕了
                                loginUtil.loginOut();
                            }
                            getView().update(accountsList);
                        }
                    });
                }
            }
        };
        mDeleteAccountTask.execute();
    }



    /**
     * Cancels pending tasks before unregistering, so no task result or event reaches a destroyed
     * presenter's view.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * cancel(true) may interrupt a running doInBackground; the isCancelled checks skip tasks
     * already cancelled.
     */
    private void cancel() {
        if (mGetAccountsTask != null && !mGetAccountsTask.isCancelled()) {
            mGetAccountsTask.cancel(true);
        }

        if (mUpdateAccountTask != null && !mUpdateAccountTask.isCancelled()) {
            mUpdateAccountTask.cancel(true);
        }

        if (mDeleteAccountTask != null && !mDeleteAccountTask.isCancelled()) {
            mDeleteAccountTask.cancel(true);
        }
    }

    /**
     * Copies the stored account's credentials and profile fields into a fresh LoginEntity; uid is
     * turned into a String for the entity.
     */
    private LoginEntity getLoginEntity(Account account) {
        LoginEntity entity = new LoginEntity();
        entity.setAuth(account.getAuth());
        entity.setCookie(account.getCookie());
        entity.setIcon(account.getIcon());
        entity.setTelephone(account.getTelephone());
        entity.setUid(String.valueOf(account.getUid()));
        entity.setUname(account.getUserName());
        entity.setIsVip(account.getIsVip());
        entity.setIsInsider(account.getIsInsider());
        entity.setLastSignDay(account.getLastSignDay());
        return entity;
    }

    /**
     * Delivered on the main thread; the view call is still routed through stashOrRun.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLogin(LoginUtil.LoginInEvent event){
        stashOrRun(new UIRunnableImpl() {
            @Override public void uiRun() {
                // Closes the view only if no current-account delete has run since onCreate.
                if(loginOrDelete==0){
                    loginOrDelete=0;
                    getView().setResultAndClosed();
                }
            }
        });
    }
}
