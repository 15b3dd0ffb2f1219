/*
 * Drives the phone-binding screen: it fetches a verification code, binds a telephone through
 * LoginValidator, posts the binding data, and finally saves and activates the logged-in account.
 * Each network or validator callback is wrapped in a runnable and handed to stashOrRun instead of
 * touching the fragment directly. Volley requests are tagged with this presenter through
 * executeRequest(request, this), so onDestroy can cancel them together. The login task is kept in
 * mLoginTask so that it can be cancelled too. Every result branch dismisses the progress indicator
 * except a successful commit, which calls onCommitSuccess without dismissing it first.
 */
package com.dorrorel.comp.account.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.AccountManager;
import com.dorrorel.comp.account.BindPhoneFragment;
import com.dorrorel.comp.account.R;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.LoginValidator;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.data.Account;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.internal.Listener;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.LoginEntity;
import com.dorrorel.data.entity.RegisterEntity;
import com.dorrorel.data.entity.VerifyStatusEntity;

import java.util.Locale;

public class BindPhonePresenter extends DeprecatedPresenter<BindPhoneFragment, Void, Void> {
    private static final int VERIFY_TYPE = 1;
    /**
     * Holds the most recent account-saving task started by login, so that cancel() can stop it
     * while it is still in flight.
     */
    private AsyncTask<Void, Void, Void> mLoginTask;
    private boolean inRequestCode = false;

    /**
     * Cancels the pending task with interruption. A null or already cancelled task is left alone,
     * so repeated calls do nothing more.
     */
    private void cancel() {
        if (mLoginTask != null && !mLoginTask.isCancelled())
            mLoginTask.cancel(true);
    }

    @Override
    public void onDestroy() {
        // Cancels the tagged Volley requests and the login task after the base teardown. A
        // cancelled AsyncTask does not reach onPostExecute, so onLoginSuccess is not delivered
        // afterwards.
        super.onDestroy();
        RequestManager.cancelAll(this);
        cancel();
    }

    public void getVerifyStatusCode(String telephone, String uid) {
        // The template is filled by position: the uid goes in the first slot and the telephone in
        // the second. Swapping the arguments swaps where each value lands in the URL.
        String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_VERIFYCODE(), uid, telephone);
        // method 0: GET
        PrivacyRequest<VerifyStatusEntity> request = new PrivacyRequest<>(0,
                url, VerifyStatusEntity.class, new CallBack<VerifyStatusEntity>() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                // A transport failure reports the raw VolleyError message, whereas commit converts
                // the error through RequestManager.
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(BindPhoneFragment view) {
                        view.onDismissProgress();
                        view.onVerifyFailed(volleyError.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final VerifyStatusEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(BindPhoneFragment view) {
                        view.onDismissProgress();
                        // isSuccess is checked first. Only when it passes does success() choose
                        // between onVerifySuccess and onVerifyFailed with getVerifyMsg; otherwise
                        // getMessage is shown.
                        if (response.isSuccess()) {
                            if (response.success()) {
                                view.onVerifySuccess(response);
                            } else {
                                view.onVerifyFailed(response.getVerifyMsg());
                            }
                        } else {
                            view.onVerifyFailed(response.getMessage());
                        }
                    }
                });
            }
        });
        // The response is decoded through UnzipConverter before it becomes a VerifyStatusEntity,
        // as every request in this file does.
        request.converter(new UnzipConverter<VerifyStatusEntity>());
        executeRequest(request, this);
    }

    public void bindTelephone(String uid, String pincode, final String telephone, final String uname) {
        // Shows progress before the validator call. Each Listener callback below dismisses it, so
        // a callback added here must do the same or the indicator stays up.
        getView().onShowProgress(getView().getContext().getString(R.string.account_text_doing_validate));

        LoginValidator.getInstance().connectTelephone(uid, pincode, telephone, uname, new Listener() {
            @Override
            public void onSuccess(final boolean showPixel) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(BindPhoneFragment view) {
                        view.onDismissProgress();
                        view.onSuccess(showPixel);
                    }
                });

            }

            @Override
            public void onFailure(final String message) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(BindPhoneFragment view) {
                        view.onDismissProgress();
                        view.onFailure(message);
                    }
                });
            }

            @Override
            public void onSuspicion(final String message) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(BindPhoneFragment view) {
                        view.onDismissProgress();
                        view.onSuspicion(message);
                    }
                });
            }

            @Override
            public void onTelephoneAbsent(final String useName, final String password) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(BindPhoneFragment view) {
                        view.onDismissProgress();
                        // The second argument is the telephone captured from bindTelephone's own
                        // parameter, not the password the validator hands in;
                        // LoginRegisterPresenter passes the password there instead.
                        view.onTelephoneAbsent(useName, telephone);
                    }
                });
            }

            @Override
            public void onCancel(final boolean showPixel) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(BindPhoneFragment view) {
                        view.onDismissProgress();
                        view.onCancel(showPixel);
                    }
                });
            }

            @Override
            public Context getContext() {
                // Supplies the fragment's context to the validator. Unlike LoginRegisterPresenter,
                // there is no fallback, so this relies on the view still being attached.
                return getView().getContext();
            }
        });

    }

    /**
     * Posts the binding fields with needCookie and UnzipConverter. On success, the whole
     * RegisterEntity goes to onCommitSuccess; each failure path dismisses progress and then calls
     * onCommitFailed.
     */
    public void commit(String uid, final String telephone, String pincode, String uname, int verifyType, String token, String secToken, int cmd) {
        // method 1: POST
        PrivacyRequest<RegisterEntity> request = new PrivacyRequest<>(1,
                AccountAPIServiceKt.getIMPROVE_INFO_URL_VER82(), RegisterEntity.class, new CallBack<RegisterEntity>() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(BindPhoneFragment view) {
                        view.onDismissProgress();
                        // Transport errors are turned into text by RequestManager before they
                        // reach the view.
                        view.onCommitFailed(RequestManager.convertErrorToMessage(volleyError));
                    }
                });
            }

            @Override
            public void onResponse(final RegisterEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(BindPhoneFragment view) {
                        // errorCode 1 is the only value that reaches onCommitSuccess. For example,
                        // isSuccess true with errorCode 0 reports getErrorMsg as a failure.
                        if (response.isSuccess()) {
                            if (response.getErrorCode() == 1) {
                                view.onCommitSuccess(response);
                            } else {
                                view.onDismissProgress();
                                view.onCommitFailed(response.getErrorMsg());
                            }
                        } else {
                            view.onDismissProgress();
                            if (response.getErrorCode() == 0 && response.getErrorCode() == 1) {
                                view.onCommitFailed(response.getMessage());
                            } else {
                                view.onCommitFailed(response.getErrorMsg());
                            }
                        }
                    }
                });
            }
        });
        // uid is added only when cmd is 2. For example, cmd 1 sends only telephone, pincode and
        // uname.
        if (cmd == 2) {
            request.body("uid", uid);
        }

        request.body("telephone", telephone);
        request.body("pincode", pincode);
        request.body("uname", uname);
        request.needCookie();
        request.converter(new UnzipConverter<RegisterEntity>());
        executeRequest(request, this);
    }

    public void login(final LoginEntity loginEntity) {
        // Cancels any earlier save task first, so that its onPostExecute is skipped and only the
        // newest task reports onLoginSuccess.
        cancel();

        mLoginTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Runs on a background thread. It opens the writable database through the app-wide
                // helper and stores the account row before it changes the login state.
                DaoMaster daoMaster = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase());
                AccountManager.add(daoMaster.newSession(), getLoginEntity(loginEntity));

                // There are three cases. With no session it calls loginIn. A session for another
                // uid switches account, for example logged in as "100" with an entity uid of
                // "200". A session for the same uid only replaces the stored entity.
                if (LoginUtil.getInstance().checkLogin()) {
                    if (!LoginUtil.getInstance().getUid().equals(loginEntity.getUid())) {
                        LoginUtil.getInstance().switchAccount(loginEntity);
                    } else {
                        LoginUtil.getInstance().setLoginEntity(loginEntity);
                    }
                } else {
                    LoginUtil.getInstance().loginIn(loginEntity);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // onPostExecute already runs on the main thread, but the result still goes through
                // stashOrRun like the other callbacks.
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
     * Maps the login data onto an Account row. A uid that is not a number, for example "abc",
     * falls back to 0 instead of aborting the save.
     */
    private Account getLoginEntity(LoginEntity loginEntity) {
        long uid = 0;
        try {
            uid = Long.parseLong(loginEntity.getUid());
        } catch (Exception e) {
            //ignored
        }
        // The two zero arguments are fixed constants, not values taken from the LoginEntity.
        Account entity = new Account(
                uid,
                loginEntity.getUname(),
                loginEntity.getIcon(),
                loginEntity.getCookie(),
                loginEntity.getAuth(),
                loginEntity.getTelephone(),
                0L,
                loginEntity.getVipStatus(),
                loginEntity.getInsiderStatus(),
                0,
                loginEntity.getSelfMediaLevel());
        return entity;
    }
}
