/*
 * Runs the phone-and-code login screen. getVerifyStatusCode asks the server to send a code for a
 * phone number. phoneLogin passes the phone and code to LoginValidator and maps each of its
 * listener outcomes onto the fragment. Every view update goes through stashOrRun with a
 * PresenterRunnableImpl. onDestroy cancels the network requests tagged with this presenter.
 */
package com.dorrorel.comp.account.presenter;

import android.content.Context;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.VerificationCodeLoginFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.comp.account.event.PhoneLoginEvent;
import com.dorrorel.comp.account.utils.LoginValidator;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.internal.Listener;
import com.dorrorel.data.entity.VerifyStatusEntity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class VerificationCodeLoginPresenter extends DeprecatedPresenter<VerificationCodeLoginFragment, VerifyStatusEntity, VerifyStatusEntity> {
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests sent with this presenter as their tag are cancelled here.
        RequestManager.cancelAll(this);
    }

    public void phoneLogin(String phone, String pincode) {
        LoginValidator.getInstance().loginOTP(phone, pincode, new Listener() {
            @Override
            public void onSuccess(final boolean newAdded) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(VerificationCodeLoginFragment view) {
                        // The event is posted on the default EventBus before the view is updated.
                        // newAdded is forwarded to onSuccess unchanged.
                        EventBus.getDefault().post(new PhoneLoginEvent.LoginSuccessEvent());
                        view.onDismissProgress();
                        view.onSuccess(newAdded);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(VerificationCodeLoginFragment view) {
                        view.onDismissProgress();
                        view.onFailure(message);
                    }
                });
            }

            // The suspicion, absent-telephone and cancel outcomes only hide the progress
            // indicator, and their arguments do not reach the view.
            @Override
            public void onSuspicion(String message) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(VerificationCodeLoginFragment view) {
                        view.onDismissProgress();
                    }
                });
            }

            @Override
            public void onTelephoneAbsent(String telephone, String pincode) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(VerificationCodeLoginFragment view) {
                        view.onDismissProgress();
                    }
                });
            }

            @Override
            public void onCancel(boolean isThirdPart) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(VerificationCodeLoginFragment view) {
                        view.onDismissProgress();
                    }
                });
            }

            @Override
            public Context getContext() {
                // LoginValidator gets the fragment's context when both the view and its context
                // exist, and the application context otherwise.
                if (getView() != null && getView().getContext() != null) {
                    return getView().getContext();
                } else {
                    return XcarKt.sGetApplicationContext();
                }
            }
        });
    }


    public void getVerifyStatusCode(String phone) {
        String tempUrl;
        // The code-kind placeholder is fixed to "9" and is followed by the phone number.
        tempUrl = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_VERIFYCODE(), "9", phone);
        final PrivacyRequest<VerifyStatusEntity> request = new PrivacyRequest<>(tempUrl, VerifyStatusEntity.class, new CallBack<VerifyStatusEntity>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(VerificationCodeLoginFragment view) {
                        view.onDismissProgress();
                        // Errors show the VolleyError's localized message directly rather than the
                        // RequestManager conversion used by the other presenter.
                        view.onCodeFailure(error.getLocalizedMessage());
                    }
                });
            }

            @Override
            public void onResponse(final VerifyStatusEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(VerificationCodeLoginFragment view) {
                        view.onDismissProgress();
                        // Both isSuccess and success must hold for getCodeSuccess; otherwise the
                        // server message goes to onCodeFailure.
                        if (response.isSuccess()) {
                            if (response.success()) {
                                view.getCodeSuccess(response);
                            } else {
                                view.onCodeFailure(response.msg());
                            }
                        } else {
                            view.onCodeFailure(response.msg());
                        }
                    }
                });

            }

        });
        request.converter(new UnzipConverter<VerifyStatusEntity>());
        // Tagged with this presenter so that onDestroy cancels it.
        executeRequest(request, this);
    }

}
