/*
 * Reports a failed best-answer request to the presenter's view. It turns the VolleyError into a
 * message with VolleyErrorUtils and passes back the action value, tag and extra held by the
 * originating callback.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;

public class BestAnswerFailureRunnable extends UIRunnableImpl {

    public final BestAnswerCallBack callback;
    public final VolleyError error;

    public BestAnswerFailureRunnable(BestAnswerCallBack callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void uiRun() {
        callback.presenter.getView().onSetBestAnswerFailure(VolleyErrorUtils.convertErrorToMessage(error),
                callback.actionValue, callback.callbackTag, callback.callbackExtra);
    }
}
