/*
 * Sorts a best-answer response into success or failure for the presenter's view, echoing the
 * callback's action value, tag and extra in every case.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.data.entity.Response;

public class BestAnswerResponseRunnable extends UIRunnableImpl {

    public final BestAnswerCallBack callback;
    public final Response result;

    public BestAnswerResponseRunnable(BestAnswerCallBack callback, Response result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void uiRun() {
        // A null result is reported as a failure, with the message built by convertErrorToMessage
        // from a null error. A result whose isSuccess is false is also a failure, but it shows the
        // server's own message.
        if (result == null) {
            callback.presenter.getView().onSetBestAnswerFailure(VolleyErrorUtils.convertErrorToMessage(null),
                    callback.actionValue, callback.callbackTag, callback.callbackExtra);
        } else if (!result.isSuccess()) {
            callback.presenter.getView().onSetBestAnswerFailure(result.getMessage(), callback.actionValue, callback.callbackTag,
                    callback.callbackExtra);
        } else {
            callback.presenter.getView().onSetBestAnswerSuccess(result.getMessage(), callback.actionValue, callback.callbackTag,
                    callback.callbackExtra);
        }
    }
}
