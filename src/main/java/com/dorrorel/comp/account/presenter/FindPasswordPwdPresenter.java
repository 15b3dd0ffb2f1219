/*
 * Sends a user name and password as one POST to the verify-code endpoint with action 2, using the
 * session cookie and unzipping the reply. Results go to the base presenter's onRefreshSuccess and
 * onRefreshFailure rather than to dedicated view methods. onDestroy cancels any request tagged
 * with this presenter.
 */
package com.dorrorel.comp.account.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.FindPasswordPwdFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FindPasswordEntity;

public class FindPasswordPwdPresenter extends DeprecatedPresenter<FindPasswordPwdFragment, FindPasswordEntity, FindPasswordEntity> {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are registered under this presenter by executeRequest(request, this), which is
        // what lets this single call cancel them.
        RequestManager.cancelAll(this);
    }

    public void verifyStatusCode(String userName, String password) {
        // method 1: POST
        PrivacyRequest<FindPasswordEntity> request = new PrivacyRequest<>(1,
                AccountAPIServiceKt.getVERIFY_CODE_URL(), FindPasswordEntity.class, new CallBack<FindPasswordEntity>() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onDismissProgress();
                        // The VolleyError is handed to onRefreshFailure as it is, not converted to
                        // text here.
                        onRefreshFailure(volleyError);
                    }
                });
            }

            @Override
            public void onResponse(final FindPasswordEntity response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onDismissProgress();
                        // Progress is dismissed before branching. Success needs both isSuccess and
                        // errorCode 1; for example, errorCode 0 with isSuccess true reports
                        // getErrorMsg as a failure.
                        if (response.isSuccess()) {
                            if (response.getErrorCode() == 1) {
                                onRefreshSuccess(response);
                            } else {
                                onRefreshFailure(response.getErrorMsg());
                            }
                        } else {
                            onRefreshFailure(response.getMessage());
                        }
                    }
                });
            }
        });

        // Action 2 and the password field set this request apart from
        // FindPasswordVerifyPresenter's action 1 with a pincode on the same URL.
        request.body("action", 2);
        request.body("uname", userName);
        request.body("password", password);
        request.needCookie();
        request.converter(new UnzipConverter<FindPasswordEntity>());
        executeRequest(request, this);
    }
}
