/*
 * Reports a self-media praise error to the view through the same onPraiseError hook as the plain
 * praise path, with the message from VolleyErrorUtils.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;

public class SelfMediaPraiseErrorRunnable extends UIRunnableImpl {

    public final VolleyError error;
    public final SelfMediaPraiseCallback callback;

    public SelfMediaPraiseErrorRunnable(SelfMediaPraiseCallback callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void uiRun() {
        // Nothing happens when the view is already gone.
        if (null != callback.presenter.getView()) {
            callback.presenter.getView().onPraiseError(VolleyErrorUtils.convertErrorToMessage(error));
        }
    }
}
