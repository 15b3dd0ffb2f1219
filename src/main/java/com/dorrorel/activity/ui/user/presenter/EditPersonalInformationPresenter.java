/*
 * Presenter that saves one profile text field, either the readme or the information text, by
 * sending it in a Volley PrivacyRequest built from a URL template. Each save method shows a
 * progress bar and sends a request tagged with this presenter. On the reply it hides the bar and
 * reports success or failure to the fragment. View calls go through stashOrRun, and onDestroy
 * cancels all requests tagged with the presenter.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.EditPersonalInformationFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.InformationEntity;

import java.util.Locale;

public class EditPersonalInformationPresenter extends BasePresenter<EditPersonalInformationFragment> {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request that was executed with this presenter as its tag.
        RequestManager.cancelAll(this);
    }

    /**
     * Shows the progress bar, sends s placed into the readme URL template, and passes s itself to
     * onSaveSuccess when the server accepts it.
     */
    public void saveReadme(final String s) {
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getView().onShowSaveProgressbar();
            }
        });

        String api = createReadmeUrl(s);

        PrivacyRequest<InformationEntity> request = new PrivacyRequest<>(api, InformationEntity.class, new CallBack<InformationEntity>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onHideSaveProgressbar();
                        String msg = VolleyErrorUtils.convertErrorToMessage(error);
                        getView().onSaveFail(msg);
                    }
                });
            }

            @Override
            public void onResponse(final InformationEntity response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onHideSaveProgressbar();

                        // Three outcomes: isSuccess with errorCode 1 reports success; isSuccess
                        // with any other code, e.g. 0, reports getErrorMsg; not isSuccess reports
                        // getMessage. In every case the progress bar is hidden first.
                        boolean success = response.isSuccess();
                        if (success) {
                            int errorCode = response.getErrorCode();
                            if (errorCode == 1) {
                                getView().onSaveSuccess(s);
                            } else {
                                String errorMsg = response.getErrorMsg();
                                getView().onSaveFail(errorMsg);
                            }
                        } else {
                            String msg = response.getMessage();
                            getView().onSaveFail(msg);
                        }
                    }
                });
            }
        });
        // The request carries the cookie, bypasses the Volley cache so every save reaches the
        // server, decodes the body with UnzipConverter, and is registered under this presenter so
        // onDestroy can cancel it.
        request.needCookie();
        request.setShouldCache(false);
        request.converter(new UnzipConverter<InformationEntity>());
        RequestManager.executeRequest(request, this);
    }

    /**
     * Same flow as saveReadme but with the information URL template; on success content is passed
     * to onSaveSuccess.
     */
    public void saveInformation(final String content) {
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getView().onShowSaveProgressbar();
            }
        });

        String api = createInformationUrl(content);

        PrivacyRequest<InformationEntity> request = new PrivacyRequest<>(api, InformationEntity.class, new CallBack<InformationEntity>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onHideSaveProgressbar();
                        String msg = VolleyErrorUtils.convertErrorToMessage(error);
                        getView().onSaveFail(msg);
                    }
                });
            }

            @Override
            public void onResponse(final InformationEntity response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onHideSaveProgressbar();

                        boolean success = response.isSuccess();
                        if (success) {
                            int errorCode = response.getErrorCode();
                            if (errorCode == 1) {
                                getView().onSaveSuccess(content);
                            } else {
                                String errorMsg = response.getErrorMsg();
                                getView().onSaveFail(errorMsg);
                            }
                        } else {
                            String msg = response.getMessage();
                            getView().onSaveFail(msg);
                        }
                    }
                });
            }
        });
        request.needCookie();
        request.setShouldCache(false);
        request.converter(new UnzipConverter<InformationEntity>());
        RequestManager.executeRequest(request, this);
    }

    private String createReadmeUrl(String s) {
        // Fills the readme template with s through String.format; createInformationUrl does the
        // same with its own template.
        return String.format(Locale.getDefault(), API.MODIFY_INFORMATION_README, s);
    }

    private String createInformationUrl(String s) {
        return String.format(Locale.getDefault(), API.MODIFY_INFORMATION_INFORMATION, s);
    }
}
