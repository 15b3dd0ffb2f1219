/*
 * Drives the login verification screen. getCode asks the server by GET to send a code to a phone,
 * and checkCode passes the entered code to LoginValidator. Each call shows progress on the view,
 * and every result is handed to stashOrRun, which dismisses the progress and then reports to the
 * view. getCode allows only one request at a time through inRequesting, and onDestroy cancels the
 * requests tagged with this presenter.
 */
package com.dorrorel.comp.account.presenter;

import android.content.Context;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.comp.account.LoginValidatorFragment;
import com.dorrorel.comp.account.R;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.comp.account.utils.LoginValidator;
import com.dorrorel.core.deprecated.DeprecatedPresenter;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.internal.Listener;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.VerifyStatusEntity;

import java.util.Locale;

public class LoginValidatorPresenter
        extends DeprecatedPresenter<LoginValidatorFragment, Void, Void> {

    /**
     * Set before sending and cleared only inside the result runnables, so a getCode call made
     * while waiting returns without doing anything.
     */
    private boolean inRequesting = false;//正在发送请求

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag matches the one used in executeRequest, so the code request is cancelled with
        // this presenter.
        cancelAllRequest(this);
    }

    public void getCode(final String telephone) {
        if (inRequesting) {
            return;
        }
        getView().onShowProgress(getView().getContext().getString(R.string.account_text_loading_code));
        inRequesting = true;
        // The URL template is filled with "2" and the telephone, in that order.
        final String url = String.format(Locale.getDefault(), AccountAPIServiceKt.getACCOUNT_VERIFYCODE(), "2", telephone);
        // 0: GET
        PrivacyRequest<VerifyStatusEntity> placeNoticeRequest =
                new PrivacyRequest<VerifyStatusEntity>(0, url,
                        VerifyStatusEntity.class, new CallBack<VerifyStatusEntity>() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(LoginValidatorFragment view) {
                                view.onDismissProgress();
                                // The flag is cleared inside the runnable, together with
                                // dismissing progress, so both happen at the same moment.
                                inRequesting = false;
                                view.onGetCodeError(RequestManager.convertErrorToMessage(view.getContext(), error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final VerifyStatusEntity response) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(LoginValidatorFragment view) {
                                view.onDismissProgress();
                                inRequesting = false;
                                // There are two levels of success: a failed envelope gives the
                                // generic onGetCodeError(), while a failed inner success() gives
                                // the server's msg.
                                if (response.isSuccess()) {
                                    if (response.success()) {
                                        view.onGetCodeSuccess();
                                    } else {
                                        view.onGetCodeError(response.msg());
                                    }
                                } else {
                                    view.onGetCodeError();
                                }
                            }
                        });
                    }
                });
        placeNoticeRequest.converter(new UnzipConverter<VerifyStatusEntity>());
        executeRequest(placeNoticeRequest, this);

    }

    /**
     * Unlike getCode, this has no in-flight guard, so each call shows progress and starts a new
     * validation.
     */
    public void checkCode(final String telephone, final String pincode,
                          final String type, final String token) {
        getView().onShowProgress(getView().getContext().getString(R.string.account_text_doing_validate));
        LoginValidator.getInstance().valid(telephone, pincode, type, token, new Listener() {
            @Override
            public void onSuccess(boolean needUpdateUseInfo) {
                // Every callback is wrapped in UIRunnableImplWrapper, so progress is dismissed for
                // every outcome.
                stashOrRun(new UIRunnableImplWrapper(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onCheckSuccess();
                    }
                }));
            }

            @Override
            public void onFailure(final String msg) {
                stashOrRun(new UIRunnableImplWrapper(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onCheckFail(msg);
                    }
                }));
            }

            @Override
            public void onSuspicion(String bind) {
                // Suspicion, a missing telephone and cancel do nothing on this screen beyond the
                // dismissal the wrapper performs.
                stashOrRun(new UIRunnableImplWrapper(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                    }
                }));
            }

            @Override
            public void onTelephoneAbsent(final String telephone, final String password) {
                stashOrRun(new UIRunnableImplWrapper(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                    }
                }));
            }

            @Override
            public void onCancel(boolean cancelled) {
                stashOrRun(new UIRunnableImplWrapper(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                    }
                }));
            }

            @Override
            public Context getContext() {
                // The context comes from the view each time it is asked for.
                return getView().getContext();
            }
        });
    }

    /**
     * Dismisses progress on the view first, then runs the wrapped UI step.
     */
    class UIRunnableImplWrapper extends UIRunnableImpl {

        private UIRunnableImpl runnable;

        UIRunnableImplWrapper(UIRunnableImpl runnable) {
            super();
            this.runnable = runnable;
        }

        @Override
        public void uiRun() {
            getView().onDismissProgress();
            runnable.uiRun();
        }
    }
}
