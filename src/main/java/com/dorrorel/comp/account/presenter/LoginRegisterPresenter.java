/*
 * Runs account login through LoginValidator and requests verification codes for the login or
 * register fragment. login blocks overlapping attempts with the doingLogin flag and records the
 * user name for getUserName. It turns each Listener callback into a fragment update passed through
 * stashOrRun. The code request fills the shared URL template with the string "9" and a telephone,
 * and it reports every failure through showErrorMessage.
 */
package com.dorrorel.comp.account.presenter;

import android.content.Context;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.LoginRegisterFragment;
import com.dorrorel.comp.account.R;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.comp.account.utils.LoginValidator;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.internal.Listener;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.entity.VerifyStatusEntity;

import java.util.Locale;

public class LoginRegisterPresenter extends DeprecatedPresenter<LoginRegisterFragment, Entity, Entity> {
    /**
     * The name passed to the latest login call, kept even when that login fails. It is null until
     * login first runs.
     */
    private String uname;
    /**
     * Guard for login: it is set when an attempt starts and cleared only by setLogin.
     */
    private boolean doingLogin;

    /**
     * The only way in this class to clear the guard. For example, after a failed attempt the
     * caller needs setLogin(false), or the next login call returns at once.
     */
    public void setLogin(boolean doingLogin) {
        this.doingLogin = doingLogin;
    }

    public void login(Context context, final String uname, String pwd) {
        // Returns silently while an attempt is marked active, so repeated calls do not start
        // parallel validator logins.
        if (doingLogin) return;
        doingLogin = true;
        // Progress is shown only when a view is attached, but the validator call still proceeds
        // without one.
        if (getView() != null)
            getView().onShowProgress("正在登录…");
        this.uname = uname;
        LoginValidator.getInstance().login(uname, pwd, new Listener() {
            @Override
            public void onSuccess(final boolean showPixel) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(LoginRegisterFragment view) {
                        view.onDismissProgress();
                        view.onSuccess(showPixel);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(LoginRegisterFragment view) {
                        view.onDismissProgress();
                        view.showErrorMessage(message);
                    }
                });
            }

            @Override
            public void onSuspicion(final String telephone) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(LoginRegisterFragment view) {
                        view.onDismissProgress();
                        view.onSuspicion(telephone);
                    }
                });
            }

            @Override
            public void onTelephoneAbsent(final String useName, final String password) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(LoginRegisterFragment view) {
                        view.onDismissProgress();
                        // Unlike BindPhonePresenter, the password supplied by the validator is
                        // passed on to the view.
                        view.onTelephoneAbsent(useName, password);
                    }
                });
            }

            @Override
            public void onCancel(final boolean showPixel) {
                LoginRegisterPresenter.this.stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(LoginRegisterFragment view) {
                        view.onDismissProgress();
                        view.onCancel(showPixel);
                    }
                });

            }

            @Override
            public Context getContext() {
                // Prefers the fragment's context and falls back to the application context when
                // the view or its context is gone, so the login can continue after detachment.
                if (getView() != null && getView().getContext() != null)
                    return getView().getContext();

                return XcarKt.sGetApplicationContext();
            }
        });
    }


    public void getVerifyStatusCode(String telephone) {
        // The first slot gets the string "9" and the telephone fills the second.
        String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_VERIFYCODE(), "9", telephone);
        PrivacyRequest<VerifyStatusEntity> request = new PrivacyRequest<>(url,
                VerifyStatusEntity.class, new CallBack<VerifyStatusEntity>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(LoginRegisterFragment view) {
                        view.onDismissProgress();
                        // Any transport error shows the same network-error string from resources
                        // instead of the VolleyError's details.
                        view.showErrorMessage(XcarKt.sGetApplicationContext().getString(R.string.basicui_text_net_error));
                    }
                });
            }

            @Override
            public void onResponse(final VerifyStatusEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(LoginRegisterFragment view) {
                        view.onDismissProgress();
                        // Only isSuccess together with success() reaches onCodeSuccess. Both
                        // failure branches show msg().
                        if (response.isSuccess()) {
                            if (response.success()) {
                                view.onCodeSuccess(response);
                            } else {
                                view.showErrorMessage(response.msg());
                            }
                        } else {
                            view.showErrorMessage(response.msg());
                        }
                    }
                });
            }
        });
        request.converter(new UnzipConverter<VerifyStatusEntity>());
        executeRequest(request, this);
    }

    /**
     * Returns the name from the most recent login call, or null if login has not run.
     */
    public String getUserName() {
        return uname;
    }
}
