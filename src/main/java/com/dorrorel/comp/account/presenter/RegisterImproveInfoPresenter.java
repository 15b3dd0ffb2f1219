/*
 * Registers a new account by POST and then stores a given login. register sends the phone, name
 * and password, and hands a response with errorCode 1 to onRefreshSuccess. Any other result
 * dismisses progress and goes to onRefreshFailure. login writes the account to the database and
 * LoginUtil on a background task and then tells the view. Only one login task is kept in
 * mLoginTask, and login and onDestroy cancel it.
 */
package com.dorrorel.comp.account.presenter;

import android.os.AsyncTask;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.AccountManager;
import com.dorrorel.comp.account.RegisterImproveInfoFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.data.Account;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.LoginEntity;
import com.dorrorel.data.entity.RegisterEntity;

public class RegisterImproveInfoPresenter extends
        DeprecatedPresenter<RegisterImproveInfoFragment, RegisterEntity, RegisterEntity> {

    /**
     * The current login task; login() cancels the previous one before replacing it.
     */
    private AsyncTask<Void, Void, Void> mLoginTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
        cancel();
    }

    /**
     * cancel(true) may interrupt a running write; a task that is already cancelled is left alone.
     */
    private void cancel() {
        if (mLoginTask != null && !mLoginTask.isCancelled()) {
            mLoginTask.cancel(true);
        }
    }

    public void register(String telephone, String uname, String password) {
        // 1: POST
        PrivacyRequest<RegisterEntity> request = new PrivacyRequest<RegisterEntity>(
                1,
                AccountAPIServiceKt.getREGISTER_URL(),
                RegisterEntity.class, new CallBack<RegisterEntity>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                // On a network error, progress is dismissed before the failure is reported.
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onDismissProgress();
                        onRefreshFailure(error);
                    }
                });
            }

            @Override
            public void onResponse(final RegisterEntity response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response.isSuccess()) {
                            int code = response.getErrorCode();
                            // Only errorCode 1 counts as success, and progress is left showing on
                            // that path; for example, errorCode 0 dismisses it and reports
                            // errorMsg.
                            if (code == 1) {
                                onRefreshSuccess(response);
                                return;
                            }
                            getView().onDismissProgress();
                            onRefreshFailure(response.getErrorMsg());
                        } else {
                            getView().onDismissProgress();
                            onRefreshFailure(response.getMessage());
                        }
                    }
                });
            }
        });

        // These are form fields with action fixed at 2; needCookie() is applied to this request.
        request.body("action", 2);
        request.body("telephone", telephone);
        request.body("uname", uname);
        request.body("password", password);
        request.needCookie();
        request.converter(new UnzipConverter<RegisterEntity>());
        executeRequest(request, this);
    }

    public void login(final LoginEntity loginEntity) {
        // Cancelling first keeps a stale task from finishing after a newer login.
        cancel();
        mLoginTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The account row is saved before LoginUtil is updated.
                AccountManager.add(new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext())
                                .getWritableDatabase())
                                .newSession(),
                        getLoginEntity(loginEntity));
                LoginUtil loginUtil = LoginUtil.getInstance();
                // Three cases: a different uid already logged in is switched, the same uid has its
                // entity replaced, and no login starts a fresh one.
                if (loginUtil.checkLogin()) {
                    String currentUid = loginUtil.getUid();
                    if (!currentUid.equals(loginEntity.getUid())) {
                        loginUtil.switchAccount(loginEntity);
                    } else {
                        loginUtil.setLoginEntity(loginEntity);
                    }
                } else {
                    loginUtil.loginIn(loginEntity);
                }
                return null;
            }

            // AsyncTask skips onPostExecute after cancellation, so a cancelled login never reaches
            // onLoginSuccess.
            @Override
            protected void onPostExecute(Void aVoid) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onLoginSuccess();
                    }
                });
            }
        };
        mLoginTask.execute();
    }

    /**
     * A uid that does not parse, such as "abc", becomes 0; the other numeric fields are fixed at
     * 0L and 0.
     */
    private Account getLoginEntity(LoginEntity entity) {
        long uid;
        try {
            uid = Long.parseLong(entity.getUid());
        } catch (Exception ignore) {
            uid = 0L;
        }
        Account loginEntity = new Account(uid, entity.getUname(), entity.getIcon(),
                entity.getCookie(), entity.getAuth(), entity.getTelephone(), 0L,
                entity.getVipStatus(), entity.getInsiderStatus(), 0, entity.getSelfMediaLevel());
        return loginEntity;
    }
}
