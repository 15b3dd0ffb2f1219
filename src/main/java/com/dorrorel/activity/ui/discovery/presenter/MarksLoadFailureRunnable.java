/*
 * Reports a failed marks load to the presenter's view with a message converted from the
 * VolleyError. Unlike the other failure paths, it passes no action value, tag or extra back.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;

public class MarksLoadFailureRunnable extends UIRunnableImpl {

    public final MarksLoadCallBack callback;
    public final VolleyError error;

    public MarksLoadFailureRunnable(MarksLoadCallBack callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void uiRun() {
        callback.presenter.getView().onMarksLoadFailure(VolleyErrorUtils.convertErrorToMessage(error));
    }
}
