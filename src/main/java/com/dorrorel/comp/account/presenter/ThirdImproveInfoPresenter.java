/*
 * Drives the screen that completes account details after a third-party login. It checks a phone
 * number's verification-code status, and it either posts a phone registration form or exchanges an
 * open ID and token for a login entity. login then stores that account in the local database and
 * updates the login session. Every network callback reaches the fragment through stashOrRun with a
 * PresenterRunnableImpl. Requests are tagged with this presenter, so onDestroy can cancel them
 * together with any pending local login task.
 */
package com.dorrorel.comp.account.presenter;

import android.os.AsyncTask;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.AccountManager;
import com.dorrorel.comp.account.R;
import com.dorrorel.comp.account.ThirdImproveInfoFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.data.Account;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.HeadersUtils;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.LoginEntity;
import com.dorrorel.data.entity.RegisterEntity;
import com.dorrorel.data.entity.ThirdLoginEntity;
import com.dorrorel.data.entity.VerifyStatusEntity;

import java.util.Locale;

/**
 * 第三方登录完善信息
 *
 */
public class ThirdImproveInfoPresenter extends DeprecatedPresenter<ThirdImproveInfoFragment, VerifyStatusEntity, VerifyStatusEntity> {
    /**
     * Background task started by login; login cancels any earlier task before replacing it, and
     * onDestroy cancels it too.
     */
    private AsyncTask<Void, Void, Void> mLoginTask;

    /**
     * Null-safe, so it can run before login has ever started a task; the cancel call interrupts
     * the worker thread.
     */
    private void cancel() {
        if (mLoginTask != null && !mLoginTask.isCancelled()) {
            mLoginTask.cancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every request executed with this presenter as its tag, then stops the local login
        // task.
        RequestManager.cancelAll(this);
        cancel();
    }

    /**
     * 发送验证码判断是否有用户注册过
     */
    public void getVerifyStatusCode(final int type, String phone) {
        // The endpoint template takes the code kind and then the phone number. The code kind is
        // "1" when type is 3 and "3" for any other type, so type 5 fills in "3".
        String tempUrl = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_VERIFYCODE(), type == 3 ? "1" : "3", phone);
        final PrivacyRequest<VerifyStatusEntity> request = new PrivacyRequest<>(tempUrl, VerifyStatusEntity.class, new CallBack<VerifyStatusEntity>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                // Errors go to the presenter's own onRefreshFailure hook rather than to a view
                // method, after the progress indicator is hidden.
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ThirdImproveInfoFragment view) {
                        view.onDismissProgress();
                        onRefreshFailure(error);
                    }
                });
            }

            @Override
            public void onResponse(final VerifyStatusEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ThirdImproveInfoFragment view) {
                        view.onDismissProgress();
                        // Both isSuccess and success must hold for onRefreshSuccess; if either
                        // fails, the server message goes to onRefreshFailure, so the two else
                        // branches behave the same.
                        if (response.isSuccess()) {
                            if (response.success()) {
                                onRefreshSuccess(response);
                            } else {
                                onRefreshFailure(response.msg());
                            }
                        } else {
                            onRefreshFailure(response.msg());
                        }
                    }
                });

            }

        });
        // The response body is decoded by UnzipConverter before it is parsed into
        // VerifyStatusEntity.
        request.converter(new UnzipConverter<VerifyStatusEntity>());
        executeRequest(request, this);
    }

    /**
     * 提交手机验证号码注册
     */
    public void commit(String uid, String phone, String verifyCode, String userName, int type, String accessToken, String accessUid, int registerType) {
        // method 1 is POST
        final PrivacyRequest<RegisterEntity> request = new PrivacyRequest<>(1, AccountAPIServiceKt.getIMPROVE_INFO_URL_VER82(), RegisterEntity.class, new CallBack<RegisterEntity>() {

            @Override
            public void onErrorResponse(final VolleyError error) {

                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ThirdImproveInfoFragment view) {
                        view.onDismissProgress();
                        view.onCommitFailed(RequestManager.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final RegisterEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ThirdImproveInfoFragment view) {
                        // Success needs isSuccess plus an error code of exactly 1. On that path
                        // the progress indicator is left showing and the entity goes to
                        // onCommitSuccess; every failure path hides the indicator first.
                        if (response.isSuccess()) {
                            if (response.getErrorCode() == 1) {
                                view.onCommitSuccess(response);
                                return;
                            } else {
                                view.onDismissProgress();
                                view.onCommitFailed(response.getErrorMsg());
                            }
                        } else {
                            view.onDismissProgress();
                            if (response.getErrorCode() == 0 && response.getErrorCode() == 1) {
                                view.onCommitFailed(response.getMessage());
                                return;
                            } else {
                                view.onCommitFailed(response.getErrorMsg());
                            }
                        }
                    }
                });

            }

        });

        // registerType 2 sends only uid plus the phone, code and name fields. Any other
        // registerType also sends type, accessToken and accessUid, and sends uid only under the
        // conditions below.
        if (registerType == 2) {
            request.body("uid", uid);
        } else {
            if (type == 3) {
                // For type 3, uid is sent only when accessToken is empty and uid is not, so a
                // non-empty token omits uid even if one was given.
                if (TextExtensionKt.isEmpty(accessToken) && !TextExtensionKt.isEmpty(uid)) {
                    request.body("uid", uid);
                }
            } else {
                // Other types send uid whenever it is non-empty.
                if (!TextExtensionKt.isEmpty(uid)) {
                    request.body("uid", uid);
                }
            }
            request.body("type", type);
            request.body("accessToken", accessToken);
            request.body("accessUid", accessUid);
        }
        // These three fields are sent for every registerType.
        request.body("telephone", phone);
        request.body("pincode", verifyCode);
        request.body("uname", userName);
        // All request options are set before executeRequest hands the request off.
        request.needCookie();
        request.converter(new UnzipConverter<RegisterEntity>());
        executeRequest(request, this);
    }

    /**
     * 提交完善信息
     **/
    public void commit(String openId, String token, String expiresIn, String appId) {
        String tempUrl;
        // The template is filled in order with openId, token, expiresIn and appId.
        tempUrl = String.format(Locale.getDefault(), AccountAPIServiceKt.getQQLOGIN_URL(), openId, token, expiresIn, appId);
        final PrivacyRequest<ThirdLoginEntity> request = new PrivacyRequest<>(tempUrl, ThirdLoginEntity.class, new CallBack<ThirdLoginEntity>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ThirdImproveInfoFragment view) {
                        view.onDismissProgress();
                        view.onCommitFailed(RequestManager.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final ThirdLoginEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ThirdImproveInfoFragment view) {
                        view.onDismissProgress();
                        // Only a loginStatus of 1 counts as success. The response is then copied
                        // field by field into a new LoginEntity with the localized success
                        // message, mapping cookieId to cookie and bbs_auth to auth.
                        if (response.getLoginStatus() == 1) {
                            LoginEntity loginEntity = new LoginEntity();
                            loginEntity.setLoginStatus(1);
                            loginEntity.setLoginMsg(XcarKt.sGetApplicationContext().getString(R.string.account_text_login_success));
                            loginEntity.setUid(response.getUid());
                            loginEntity.setUname(response.getUname());
                            loginEntity.setIcon(response.getIcon());
                            loginEntity.setCookie(response.getCookieId());
                            loginEntity.setAuth(response.getBbs_auth());
                            loginEntity.setTelephone(response.getTelephone());
                            view.onCommitSuccess(loginEntity);
                        } else {
                            view.onCommitFailed(response.getLoginMsg());
                        }
                    }
                });
            }

        });

        request.needCookie();
        request.converter(new UnzipConverter<ThirdLoginEntity>());
        // Unlike the other requests here, this one disables caching and adds the shared headers
        // from HeadersUtils. It is sent through RequestManager directly, still tagged with this
        // presenter.
        request.setShouldCache(false);
        request.headers(HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
        RequestManager.executeRequest(request, this);

    }

    /**
     * Persists the account and updates the session on a background thread, then tells the view on
     * the main thread.
     */
    public void login(final LoginEntity loginEntity) {
        cancel();
        mLoginTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Saves the Account row through a new DAO session on a writable database before
                // the session state changes.
                AccountManager.add(new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase()).newSession(), getLoginEntity(loginEntity));
                // There are three cases: being logged in as another uid switches account, the same
                // uid replaces the stored entity, and no current login calls loginIn. equals is
                // called on the current uid, so that uid must be non-null whenever checkLogin is
                // true.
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
                // A cancelled task skips onPostExecute, so a cancelled login never reports success
                // to the view.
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
     * Converts a LoginEntity into a database Account. A uid that is null or not a valid long is
     * caught and leaves the id at 0, so "abc" gives 0 and "1024" gives 1024. The two other numeric
     * fields are always 0.
     */
    private Account getLoginEntity(LoginEntity loginEntity) {
        long uid = 0;
        try {
            uid = Long.parseLong(loginEntity.getUid());
        } catch (Exception ignored) {
        }
        return new Account(uid, loginEntity.getUname(), loginEntity.getIcon(), loginEntity.getCookie(),
                loginEntity.getAuth(), loginEntity.getTelephone(), 0L, loginEntity.getVipStatus(), loginEntity.getInsiderStatus(), 0, loginEntity.getSelfMediaLevel());
    }
}
