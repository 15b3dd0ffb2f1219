/*
 * Carries two calls for a user name. getVerifyStatusCode requests a code through the shared URL
 * template, and verifyStatusCode posts the entered pincode with action 1. The first reports
 * through the base presenter's onRefreshSuccess and onRefreshFailure, while the second calls the
 * fragment's onVerifySuccess and onVerifyFailed directly. Both dismiss progress before any other
 * view call. onDestroy cancels every request tagged with this presenter.
 */
package com.dorrorel.comp.account.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.FindPasswordVerifyFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FindPasswordEntity;
import com.dorrorel.data.entity.VerifyStatusEntity;

import java.util.Locale;

public class FindPasswordVerifyPresenter extends DeprecatedPresenter<FindPasswordVerifyFragment, VerifyStatusEntity, VerifyStatusEntity> {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
    }

    public void getVerifyStatusCode(String username) {
        // The user name fills the second slot with 5 in the first, the same layout
        // FindPasswordTelPresenter uses with a telephone.
        String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_VERIFYCODE(), 5, username);
        PrivacyRequest<VerifyStatusEntity> request = new PrivacyRequest<>(url,
                VerifyStatusEntity.class, new CallBack<VerifyStatusEntity>() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onDismissProgress();
                        // The VolleyError is handed on as it is, unlike verifyStatusCode, which
                        // converts it to text first.
                        onRefreshFailure(volleyError);
                    }
                });
            }

            @Override
            public void onResponse(final VerifyStatusEntity response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onDismissProgress();
                        // Both failure branches report msg(), so a failed isSuccess check and a
                        // rejected code show the same field.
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
        request.converter(new UnzipConverter<VerifyStatusEntity>());
        executeRequest(request, this);
    }

    /**
     * Posts uname and pincode with action 1 and the session cookie. errorCode 1 is the only value
     * that reaches onVerifySuccess.
     */
    public void verifyStatusCode(String userName, String pinCode) {
        // method 1: POST
        PrivacyRequest<FindPasswordEntity> request = new PrivacyRequest<>(1,
                AccountAPIServiceKt.getVERIFY_CODE_URL(), FindPasswordEntity.class, new CallBack<FindPasswordEntity>() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onDismissProgress();
                        // Transport errors are converted to a message by RequestManager before
                        // they reach the view.
                        getView().onVerifyFailed(RequestManager.convertErrorToMessage(volleyError));
                    }
                });
            }

            @Override
            public void onResponse(final FindPasswordEntity response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onDismissProgress();
                        // For example, isSuccess true with errorCode 0 reports getErrorMsg, while
                        // isSuccess false reports getMessage.
                        if (response.isSuccess()) {
                            if (response.getErrorCode() == 1) {
                                getView().onVerifySuccess();
                            } else {
                                getView().onVerifyFailed(response.getErrorMsg());
                            }
                        } else {
                            getView().onVerifyFailed(response.getMessage());
                        }
                    }
                });
            }
        });

        // This request shares VERIFY_CODE_URL with FindPasswordPwdPresenter; the action value and
        // the pincode field tell the two apart.
        request.body("action", 1);
        request.body("uname", userName);
        request.body("pincode", pinCode);
        request.needCookie();
        request.converter(new UnzipConverter<FindPasswordEntity>());
        executeRequest(request, this);
    }
}
