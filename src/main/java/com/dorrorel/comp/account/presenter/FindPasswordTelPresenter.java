/*
 * Requests a verification code for a telephone by filling the shared verify-code URL template and
 * sending it through a PrivacyRequest built without an explicit method argument. After progress is
 * dismissed, outcomes pass to the base presenter's onRefreshSuccess or onRefreshFailure. onDestroy
 * cancels any outstanding request tagged with this presenter.
 */
package com.dorrorel.comp.account.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.FindPasswordTelFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.VerifyStatusEntity;

import java.util.Locale;

public class FindPasswordTelPresenter extends DeprecatedPresenter<FindPasswordTelFragment, VerifyStatusEntity, VerifyStatusEntity> {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
    }

    public void getVerifyStatusCode(String telephone) {
        // The first slot gets the fixed value 5, where BindPhonePresenter passes a uid; the
        // telephone fills the second slot.
        String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_VERIFYCODE(), 5, telephone);
        PrivacyRequest<VerifyStatusEntity> request = new PrivacyRequest<>(url,
                VerifyStatusEntity.class, new CallBack<VerifyStatusEntity>() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onDismissProgress();
                        // The VolleyError itself goes to onRefreshFailure; no message is extracted
                        // here.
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
                        // A rejected code reports msg(), while a failed isSuccess check reports
                        // getMessage().
                        if (response.isSuccess()) {
                            if (response.success()) {
                                onRefreshSuccess(response);
                            } else {
                                onRefreshFailure(response.msg());
                            }
                        } else {
                            onRefreshFailure(response.getMessage());
                        }
                    }
                });

            }
        });
        // The reply is unzipped before it is parsed into VerifyStatusEntity.
        request.converter(new UnzipConverter<VerifyStatusEntity>());
        executeRequest(request, this);
    }
}
