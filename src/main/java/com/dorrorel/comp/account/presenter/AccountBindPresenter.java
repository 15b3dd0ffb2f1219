/*
 * Drives the binding flow for an AccountBindFragment with two requests: getVerifyStatusCode sends
 * a phone and captcha and reports a VerifyStatusEntity, while getVerifyStatus sends a code and
 * phone and reports a plain Response. Each callback dismisses the fragment's progress first and
 * then reports success or failure, with every fragment call wrapped in stashOrRun. onDestroy
 * cancels outstanding requests through cancelAllRequest.
 */
package com.dorrorel.comp.account.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.AccountBindFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.VerifyStatusEntity;

import java.util.Locale;

public class AccountBindPresenter extends DeprecatedPresenter<AccountBindFragment, Void, Void> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest();
    }

    public void getVerifyStatusCode(String captcha, String phone) {
        // The template receives phone first and captcha second, the reverse of the parameter
        // order; with captcha C and phone P, it is filled as (P, C).
        final String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_VERIFYCODE(), phone, captcha);
        final PrivacyRequest request = new PrivacyRequest<VerifyStatusEntity>(0,
                url, VerifyStatusEntity.class, new CallBack<VerifyStatusEntity>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountBindFragment fragment) {
                        fragment.onDismissProgress();
                        fragment.onVerifyFailed(error.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final VerifyStatusEntity response) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountBindFragment fragment) {
                        fragment.onDismissProgress();
                        // Failure is checked at two levels: the outer check covers the response as
                        // a whole and reports getMessage, while the inner success() covers the
                        // verification itself and reports getVerifyMsg.
                        if (response.isSuccess()) {
                            if (response.success()) {
                                fragment.onVerifySuccess(response);
                            } else {
                                fragment.onVerifyFailed(response.getVerifyMsg());
                            }
                        } else {
                            fragment.onVerifyFailed(response.getMessage());
                        }
                    }
                });
            }
        });
        request.converter(new UnzipConverter<VerifyStatusEntity>());
        executeRequest(request, this);
    }

    public void getVerifyStatus(String code, String phone, String rePhone) {
        // Arguments fill the template as code, then phone, and are inserted as given, without URL
        // encoding.
        String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_BIND(), code, phone);
        if (!TextExtensionKt.isEmpty(rePhone)) {
            // A non-empty rePhone is appended as a uname parameter after &; e.g. rePhone x turns
            // url U into U&uname=x.
            url += ("&uname=" + rePhone);
        }

        final PrivacyRequest request = new PrivacyRequest<Response>(0, url,
                Response.class, new CallBack<Response>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountBindFragment fragment) {
                        fragment.onDismissProgress();
                        fragment.onAccountFailure(error.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountBindFragment fragment) {
                        fragment.onDismissProgress();
                        // Here only response-level success decides the outcome; there is no
                        // separate verification field as there is in getVerifyStatusCode.
                        if (response.isSuccess()) {
                            fragment.onAccountSuccess(response);
                        } else {
                            fragment.onAccountFailure(response.getMessage());
                        }
                    }
                });
            }
        });
        request.converter(new UnzipConverter<Response>());
        // The cookie is attached only when rePhone is empty, so the two cases differ both in the
        // URL and in whether the request carries the cookie.
        if (TextExtensionKt.isEmpty(rePhone)) {
            request.needCookie();
        }
        executeRequest(request, this);
    }
}
