/*
 * Sends the set-password request for an AccountResetPhoneFragment and routes the outcome back to
 * the fragment through stashOrRun. Network errors and server-side failures both go to
 * onAccountFailure, and both first dismiss the progress view. Requests still outstanding are
 * cancelled through cancelAllRequest in onDestroy.
 */
package com.dorrorel.comp.account.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.AccountResetPhoneFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Response;

public class AccountResetPhonePresenter extends DeprecatedPresenter<AccountResetPhoneFragment,Void,Void> {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest();
    }

    /**
     * action "1" sends the pincode and "2" sends the password; any other value returns early, and
     * no request is sent.
     */
    public void setPassword(final String action, String telephone, String pincode, String password) {
        // 1: POST
        PrivacyRequest<Response> request = new PrivacyRequest<>(1, AccountAPIServiceKt.getACCOUNT_SET_PASSWORD(), Response
                .class, new CallBack<Response>() {
            @Override public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override public void iRun(AccountResetPhoneFragment object) {
                        object.onDismissProgress();
                        object.onAccountFailure(error.getMessage());
                    }
                });
            }

            @Override public void onResponse(final Response response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override public void iRun(AccountResetPhoneFragment object) {
                        object.onDismissProgress();
                        // An error from the server is told apart from a network failure: it
                        // carries the server's message instead of the VolleyError text.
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
        // Asks the request to carry the session cookie, since setting a password acts on the
        // logged-in account.
        request.needCookie();
        if("1".equals(action)){
            request.body("action", action);
            request.body("pincode", pincode);
        }else if("2".equals(action)) {
            request.body("action", action);
            request.body("password", password);
        }else
            return;
        // Added only after the action check, so both valid actions send the telephone.
        request.body("telephone", telephone);
        executeRequest(request,this);
    }

}
