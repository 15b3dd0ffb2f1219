/*
 * Shows a praise request error on the view as message text from VolleyErrorUtils; unlike the
 * collect path, no video id or praise flag is passed.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;

public class PraiseErrorRunnable extends UIRunnableImpl {

    public final VolleyError error;
    public final PraiseCallback callback;

    public PraiseErrorRunnable(PraiseCallback callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void uiRun() {
        // If the view is gone, the error is dropped.
        if (null != callback.presenter.getView()) {
            callback.presenter.getView().onPraiseError(VolleyErrorUtils.convertErrorToMessage(error));
        }
    }
}
