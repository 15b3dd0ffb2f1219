/*
 * Submits a POST application for a thread with a person count and an optional phone number and
 * message. The result goes to ApplyFragment either as a failure with a message or as a success
 * with a count and a message. Every outcome, including a null body, is handed to the view through
 * stashOrRun.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.discovery.ApplyFragment;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.ApplyResponse;

public class ApplyPresenter extends BasePresenter<ApplyFragment> {

    public void apply(long tid, int personCount, String telephone, String content) {

        PrivacyRequest<ApplyResponse> request = new PrivacyRequest<>(Request.Method.POST, API.APPLY_URL, ApplyResponse.class, new CallBack<ApplyResponse>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onApplyFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final ApplyResponse response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // The null check runs inside the UI runnable, so a missing body is
                        // reported with the generic failure message from VolleyErrorUtils.
                        if (null == response) {
                            getView().onApplyFailure(VolleyErrorUtils.convertErrorToMessage(null));
                            return;
                        }

                        if (!response.isSuccess()) {
                            getView().onApplyFailure(response.getMessage());
                        } else {
                            getView().onApplySuccess(response.getCount(), response.getMessage());
                        }
                    }
                });
            }
        });

        request.setShouldCache(false);
        request.needCookie();
        request.converter(new UnzipConverter<>());
        // tid and personCount are always sent; the optional fields follow.
        request.body("tid", tid).body("personCount", personCount);
        // Phone and content are left out of the body when TextUtil.isEmpty says so; for example,
        // telephone="" with content="hi" sends only tid, personCount and content.
        if (!TextUtil.isEmpty(telephone)) {
            request.body("telephone", telephone);
        }
        if (!TextUtil.isEmpty(content)) {
            request.body("content", content);
        }

        executeRequest(request, this);
    }
}
