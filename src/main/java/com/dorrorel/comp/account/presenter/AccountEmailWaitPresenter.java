/*
 * Backs an AccountEmailWaitFragment with two requests that share one handling pattern. rebindEmail
 * resends to the same bind URL used by AccountEmailBindPresenter and reports success through
 * onEmailRetry. checkEmail calls a fixed check URL and reports success through onEmailSuccess.
 * Both dismiss progress first, send failures to onEmailFailure, carry the cookie, and run their
 * fragment calls through stashOrRun.
 */
package com.dorrorel.comp.account.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.AccountEmailWaitFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Response;

import java.util.Locale;

public class AccountEmailWaitPresenter extends DeprecatedPresenter<AccountEmailWaitFragment, Void, Void> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelAllRequest runs after super.onDestroy, so cancellation happens once the base
        // teardown has finished.
        cancelAllRequest();
    }

    public void rebindEmail(String email) {
        // This uses the same template and argument as the initial bind, so a retry repeats the
        // bind request for the given address.
        String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_BIND_MAIL_BOX(), email);
        final PrivacyRequest request = new PrivacyRequest<Response>(0, url,
                Response.class, new CallBack<Response>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountEmailWaitFragment fragment) {
                        fragment.onDismissProgress();
                        fragment.onEmailFailure(error.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountEmailWaitFragment fragment) {
                        fragment.onDismissProgress();
                        if (response.isSuccess()) {
                            // Success maps to onEmailRetry rather than onEmailSuccess, which only
                            // checkEmail uses.
                            fragment.onEmailRetry(response);
                        } else {
                            fragment.onEmailFailure(response.getMessage());
                        }
                    }
                });
            }
        });
        request.converter(new UnzipConverter<Response>());
        request.needCookie();
        executeRequest(request, this);
    }

    public void checkEmail() {
        // No address is passed: the URL is used unformatted, and the request carries only the
        // cookie set below.
        final PrivacyRequest request = new PrivacyRequest<Response>(0,
                AccountAPIServiceKt.getACCOUNT_CHECK_MAIL_BOX(), Response.class, new CallBack<Response>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountEmailWaitFragment fragment) {
                        fragment.onDismissProgress();
                        fragment.onEmailFailure(error.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountEmailWaitFragment fragment) {
                        fragment.onDismissProgress();
                        // Transport failure and failure reported in the body both reach
                        // onEmailFailure, with the error message and the server message
                        // respectively.
                        if (response.isSuccess()) {
                            fragment.onEmailSuccess(response);
                        } else {
                            fragment.onEmailFailure(response.getMessage());
                        }
                    }
                });
            }
        });
        request.converter(new UnzipConverter<Response>());
        request.needCookie();
        executeRequest(request, this);
    }
}
