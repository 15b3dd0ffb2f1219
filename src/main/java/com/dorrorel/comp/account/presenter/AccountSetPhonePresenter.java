/*
 * Backs an AccountSetPhoneFragment with two network calls: one fetches a verification code for a
 * phone number, and one sets a password. Each call builds a PrivacyRequest, attaches an
 * UnzipConverter for the response and hands it to executeRequest. Callbacks always dismiss
 * progress first, then report success or failure through stashOrRun. Requests still outstanding
 * are cancelled through cancelAllRequest in onDestroy.
 */
package com.dorrorel.comp.account.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.AccountSetPhoneFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.VerifyStatusEntity;

import java.util.Locale;

public class AccountSetPhonePresenter extends DeprecatedPresenter<AccountSetPhoneFragment, Void, Void> {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest();
    }

    /**
     * Requests a verification code; the result goes to onVerifySuccess or onVerifyFailed.
     */
    public void getVerifyStatusCode(final String type, String telephone) {
        // The URL template is filled with telephone first and type second, so the argument order
        // must match the template's placeholders.
        String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_VERIFYCODE(), telephone, type);
        // 0: GET
        PrivacyRequest<VerifyStatusEntity> request = new PrivacyRequest<>(0, url, VerifyStatusEntity
                .class, new CallBack<VerifyStatusEntity>() {
            @Override public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override public void iRun(AccountSetPhoneFragment object) {
                        object.onDismissProgress();
                        object.onVerifyFailed(error.getMessage());
                    }
                });
            }

            @Override public void onResponse(final VerifyStatusEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override public void iRun(AccountSetPhoneFragment object) {
                        object.onDismissProgress();
                        // Two checks in turn: isSuccess is the general response status, and
                        // success() is the verify-specific result. A general failure reports
                        // getMessage, while a verify failure reports getVerifyMsg.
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
        // No needCookie here, unlike setPassword, so the code request goes without the session
        // cookie.
        request.converter(new UnzipConverter<VerifyStatusEntity>());
        executeRequest(request,this);
    }

    /**
     * Same request shape as the reset-phone presenter: action "1" sends the pincode, "2" sends the
     * password, and other actions return early.
     */
    public void setPassword(final String action, String telephone, String pincode, String password) {
        // 1: POST
        PrivacyRequest<Response> request = new PrivacyRequest<>(1, AccountAPIServiceKt.getACCOUNT_SET_PASSWORD(), Response
                .class, new CallBack<Response>() {
            @Override public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override public void iRun(AccountSetPhoneFragment object) {
                        object.onDismissProgress();
                        object.onAccountFailure(error.getMessage());
                    }
                });
            }

            @Override public void onResponse(final Response response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override public void iRun(AccountSetPhoneFragment object) {
                        object.onDismissProgress();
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
        // The cookie is requested because this call changes the logged-in account.
        request.needCookie();
        if("1".equals(action)){
            request.body("action", action);
            request.body("pincode", pincode);
        }else if("2".equals(action)) {
            request.body("action", action);
            request.body("password", password);
        }else
            return;
        // Sent for both accepted actions.
        request.body("telephone", telephone);
        executeRequest(request,this);
    }
}
