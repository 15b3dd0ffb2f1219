/*
 * Fetches account information for an AccountAndSecurityFragment and routes the outcome back to it.
 * getAccountInformation builds a PrivacyRequest whose callback turns each result into exactly one
 * fragment call, either onAccountFailure or onAccountSuccess, wrapped in stashOrRun. The request
 * is tagged with TAG_ACCOUNT, and onDestroy cancels by that same tag.
 */
package com.dorrorel.comp.account.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.comp.account.AccountAndSecurityFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.AccountInformation;

import java.util.Locale;

public class AccountAndSecurityPresenter extends DeprecatedPresenter<AccountAndSecurityFragment, Void, Void> {

    /**
     * This tag is shared by RequestManager.executeRequest and cancelAllRequest, so changing it in
     * only one place would break the link between sending and cancelling.
     */
    private static final String TAG_ACCOUNT = "TAG_ACCOUNT";

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(TAG_ACCOUNT);
    }

    private String createUrl() {
        return String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_INFORMATION_URL());
    }

    public void getAccountInformation() {
        PrivacyRequest request = new PrivacyRequest<>(0, RequestPolicy.DEFAULT,
                createUrl(), AccountInformation.class, new CallBack<AccountInformation>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(AccountAndSecurityFragment fragment) {
                        // error is null when the response itself was empty
                        fragment.onAccountFailure(error == null ? null : error.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final AccountInformation response) {
                // Three outcomes: a null body goes through onErrorResponse with a null error, a
                // body that reports failure passes its own message, and only a successful body
                // reaches onAccountSuccess.
                if (response == null) {
                    onErrorResponse(null);
                } else if (!response.isSuccess()) {
                    stashOrRun(new PresenterRunnableImpl() {

                        @Override
                        public void iRun(AccountAndSecurityFragment fragment) {
                            fragment.onAccountFailure(response.getMessage());
                        }
                    });
                } else {
                    stashOrRun(new PresenterRunnableImpl() {

                        @Override
                        public void iRun(AccountAndSecurityFragment fragment) {
                            fragment.onAccountSuccess(response);
                        }
                    });
                }
            }
        });
        // Caching is disabled, the cookie flag is set and the converter is attached before the
        // request is handed to RequestManager, so all three settings are in place when it runs.
        request.setShouldCache(false);
        request.needCookie();
        request.converter(new UnzipConverter<AccountInformation>());
        RequestManager.executeRequest(request, TAG_ACCOUNT);
    }
}
