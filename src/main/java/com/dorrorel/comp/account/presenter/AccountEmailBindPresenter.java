/*
 * Submits an email address for binding on behalf of an AccountEmailBindFragment. bindEmail formats
 * the address into the bind URL and sends a cookie-carrying request. When it completes, the
 * fragment's progress is dismissed before onAccountSuccess or onAccountFailure is called inside
 * stashOrRun. onDestroy cancels pending requests.
 */
package com.dorrorel.comp.account.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.AccountEmailBindFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Response;

import java.util.Locale;

public class AccountEmailBindPresenter extends DeprecatedPresenter<AccountEmailBindFragment, Void, Void> {

    private static final String TAG_ACCOUNT_EMAIL_BIND = "TAG_ACCOUNT_EMAIL_BIND";

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest();
    }

    public void bindEmail(String email) {
        // The email is inserted into the template as given, with no URL encoding, so characters
        // such as + or & reach the URL unchanged.
        String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_BIND_MAIL_BOX(), email);
        final PrivacyRequest request = new PrivacyRequest<Response>(0,
                url, Response.class, new CallBack<Response>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountEmailBindFragment fragment) {
                        fragment.onDismissProgress();
                        fragment.onAccountFailure(error.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountEmailBindFragment fragment) {
                        fragment.onDismissProgress();
                        // A transport error and a body whose isSuccess is false both end in
                        // onAccountFailure; the first passes the error's message and the second
                        // the server's message.
                        if (response.isSuccess()) {
                            fragment.onAccountSuccess(response);
                        } else {
                            fragment.onAccountFailure(response.getMessage());
                        }
                    }
                });
            }
        });
        // The converter and cookie flag are set before executeRequest so that they apply when the
        // request is sent.
        request.converter(new UnzipConverter<Response>());
        request.needCookie();
        executeRequest(request, this);
    }
}
