/*
 * Receives the outcome of a best-answer network request and wraps it, success or error, in a
 * runnable that it hands to the presenter's stashOrRun instead of touching the view itself. The
 * three strings are carried unchanged so the view can match each result to its request.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.Response;

public class BestAnswerCallBack implements CallBack<Response> {

    public final String actionValue;
    public final String callbackTag;
    public final String callbackExtra;

    public final PostDetailPresenter presenter;

    public BestAnswerCallBack(PostDetailPresenter presenter, String actionValue, String callbackTag, String callbackExtra) {
        this.presenter = presenter;
        this.actionValue = actionValue;
        this.callbackTag = callbackTag;
        this.callbackExtra = callbackExtra;
    }

    @Override
    public void onResponse(final Response result) {
        presenter.stashOrRun(new BestAnswerResponseRunnable(this, result));
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        presenter.stashOrRun(new BestAnswerFailureRunnable(this, error));
    }
}
