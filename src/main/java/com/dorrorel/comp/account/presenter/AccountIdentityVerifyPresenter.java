/*
 * Backs an AccountIdentityVerifyFragment with two requests. getVerifyStatusCode sends a phone and
 * captcha and reports a VerifyStatusEntity through onVerifySuccess or onVerifyFailed.
 * getVerifyStatus sends a name, number and captcha and reports a Response through onAccountSuccess
 * or onAccountFailure. Every callback dismisses progress before reporting, and every fragment call
 * goes through stashOrRun.
 */
package com.dorrorel.comp.account.presenter;

import android.net.Uri;
import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.AccountIdentityVerifyFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.VerifyStatusEntity;

import java.util.Locale;

public class AccountIdentityVerifyPresenter extends DeprecatedPresenter<AccountIdentityVerifyFragment, Void, Void> {

    private static final String TAG_ACCOUNT_IDENTITY_VERIFY = "TAG_ACCOUNT_IDENTITY_VERIFY";

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest();
    }

    // 获取通行证验证码
    public void getVerifyStatusCode(String captcha, String phone) {
        // Phone fills the first template slot and captcha the second; both are inserted without
        // encoding, unlike in getVerifyStatus below.
        final String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_VERIFYCODE(), phone, captcha);
        final PrivacyRequest request = new PrivacyRequest<VerifyStatusEntity>(0,
                url, VerifyStatusEntity.class, new CallBack<VerifyStatusEntity>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountIdentityVerifyFragment fragment) {
                        fragment.onDismissProgress();
                        fragment.onVerifyFailed(error.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final VerifyStatusEntity response) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountIdentityVerifyFragment fragment) {
                        fragment.onDismissProgress();
                        // isSuccess covers the response as a whole and reports getMessage on
                        // failure, while success() covers the code request itself and reports
                        // getVerifyMsg; e.g. a successful response whose success() is false calls
                        // onVerifyFailed with the verify message.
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
        // This request does not set needCookie, while the replace check below does.
        executeRequest(request, this);
    }

    // 替换通行证手机号验证
    public void getVerifyStatus(String name, String numbers, String captcha) {
        // Each value goes through Uri.encode before formatting, so reserved characters survive in
        // the query; e.g. a name a b&c becomes a%20b%26c.
        final String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_REPLACE_CHECK(), Uri.encode(name), Uri.encode(numbers), Uri.encode(captcha));
        final PrivacyRequest request = new PrivacyRequest<Response>(0, url,
                Response.class, new CallBack<Response>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountIdentityVerifyFragment fragment) {
                        fragment.onDismissProgress();
                        fragment.onAccountFailure(error.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountIdentityVerifyFragment fragment) {
                        fragment.onDismissProgress();
                        // Only the response-level flag is checked here, and a failing body passes
                        // its server message to onAccountFailure.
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
        // The converter and cookie flag are applied before executeRequest so that they take effect
        // when the request is sent.
        request.needCookie();
        executeRequest(request, this);
    }
}
