/*
 * Drives an AccountVerifyPhoneFragment through a phone-replace check. One call requests a
 * verification code, and a second submits that code with the action and telephone. Both are GET
 * requests with an UnzipConverter, sent via executeRequest. Every callback dismisses progress
 * before reporting through stashOrRun. Requests still outstanding are cancelled through
 * cancelAllRequest in onDestroy.
 */
package com.dorrorel.comp.account.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.AccountVerifyPhoneFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.VerifyStatusEntity;

import java.util.Locale;

public class AccountVerifyPhonePresenter extends DeprecatedPresenter<AccountVerifyPhoneFragment, Void, Void> {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest();
    }


    /**
     * Same flow as the set-phone presenter's code request; here the phone argument fills the URL
     * before type.
     */
    public void getVerifyStatusCode(final String type, String phone) {
        String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_VERIFYCODE(), phone, type);
        // 0: GET
        PrivacyRequest<VerifyStatusEntity> request = new PrivacyRequest<>(0, url, VerifyStatusEntity
                .class, new CallBack<VerifyStatusEntity>() {
            @Override public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override public void iRun(AccountVerifyPhoneFragment object) {
                        object.onDismissProgress();
                        object.onVerifyFailed(error.getMessage());
                    }
                });
            }

            @Override public void onResponse(final VerifyStatusEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override public void iRun(AccountVerifyPhoneFragment object) {
                        object.onDismissProgress();
                        // isSuccess covers the general response status; success() is then checked
                        // for the verify result, and each failure reports its own message.
                        if (response.isSuccess()) {
                            if (response.success()) {
                                object.onVerifySuccess(response);
                            } else {
                                object.onVerifyFailed(response.getVerifyMsg());
                            }
                        } else {
                            object.onVerifyFailed(response.getMessage());
                        }
                    }
                });
            }
        });
        request.converter(new UnzipConverter<VerifyStatusEntity>());
        executeRequest(request,this);
    }


    /**
     * Submits the entered code; the outcome goes to onAccountSuccess or onAccountFailure, not to
     * the verify callbacks.
     */
    public void getVerifyStatus(final String action, String telephone, String verifyCode) {
        // Placeholders are filled in the order action, telephone, verifyCode.
        String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_REPLACE_CHECK(), action, telephone, verifyCode);
        // 0: GET
        PrivacyRequest<Response> request = new PrivacyRequest<>(0, url, Response
                .class, new CallBack<Response>() {
            @Override public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override public void iRun(AccountVerifyPhoneFragment object) {
                        object.onDismissProgress();
                        object.onAccountFailure(error.getMessage());
                    }
                });
            }

            @Override public void onResponse(final Response response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override public void iRun(AccountVerifyPhoneFragment object) {
                        object.onDismissProgress();
                        // The fragment only gets the response on success; on failure it gets the
                        // server message instead.
                        if (response.isSuccess()) {
                            object.onAccountSuccess(response);
                        } else {
                            object.onAccountFailure(response.getMessage());
                        }
                    }
                });
            }
        });
        request.converter(new UnzipConverter<Response>());
        // Unlike the code request, this check sends the session cookie.
        request.needCookie();
        executeRequest(request,this);
    }
}
